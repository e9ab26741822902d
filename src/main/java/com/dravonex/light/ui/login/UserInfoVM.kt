/*
 * Lists the habits from LoginModel that are both finished and reached in a three-column grid.
 * attach() rebuilds the habits list, adapter() renders each entry with its name, icon and an
 * introduction line, and getLayoutManager() supplies the grid; the context passed in is used for
 * resources, inflation and the layout manager.
 */
package com.dravonex.light.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.LoginModel
import com.dravonex.light.widget.shimmer.ShimmerFrameLayout

class UserInfoVM(val context: Context) : BaseVM() {
    val habits = mutableListOf<Habit>()
    override fun attach(savedInstanceState: Bundle?) {
        // Clearing first keeps a repeated attach() from adding the same habits twice.
        habits.clear()
        for (habit in LoginModel.get().habits) {
            // A habit needs both flags; for example one that is finished but not reached is left
            // out.
            if (habit.isFinish && habit.isReach) {
                habits.add(habit)
            }
        }
    }

    /**
     * The adapter holds the habits list itself, so the list must be filled by attach() before the
     * data is shown.
     */
    fun adapter(): BaseQuickAdapter<Habit, BaseViewHolder> {
        return object :
            BaseQuickAdapter<Habit, BaseViewHolder>(R.layout.item_habbit, habits) {
            override fun convert(helper: BaseViewHolder, item: Habit) {
                helper.setText(R.id.tv_item, item.name)
                val shimmerFrameLayout = helper.getView<ShimmerFrameLayout>(R.id.shimeframelayout)
                val imageView = helper.getView<ImageView>(R.id.iv_item)
                imageView.setImageResource(item.getResource(context.resources))
                helper.setVisible(R.id.tv_introduce, true)
                // The habit_introduce string is filled with temp first and freeday second, so its
                // placeholders must follow that order.
                val format = String.format(
                    context.getString(R.string.habit_introduce),
                    item.temp,
                    item.freeday
                )
                helper.setText(R.id.tv_introduce, format)
            }
        }.apply {
            // Shown by the adapter when habits is empty; it is inflated without a parent.
            setEmptyView(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_empty_view,
                    null
                )
            )
        }
    }

    fun getLayoutManager(): GridLayoutManager {
      // Three cards per row.
      return  GridLayoutManager(context,3)
    }
}
