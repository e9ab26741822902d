/*
 * Lists the habits from LoginModel, filtered by the constructor's type: 0 shows unfinished habits
 * and any other value shows finished ones. refreshDate refills the shared habits list, which the
 * adapter reads directly, on every onResume and whenever the "intent_broad_habit" broadcast
 * arrives. The broadcast also saves habits locally. Tapping a row opens the "/habbit/detail" route
 * with the habit and a flag that disables editing unless type is 0.
 */
package com.dravonex.light.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.LoginModel

open class HabitFragment(val type : Int) : Fragment() {

    companion object {
        fun getInstance(type : Int) : Fragment = HabitFragment(type)
    }

    /**
     * Nullable, so a refresh before initAdapter only fills the list.
     */
    var habbitAdapter:  BaseQuickAdapter<Habit, BaseViewHolder>? = null
    /**
     * Refilled in place, because the adapter holds a reference to this list.
     */
    val habits  =  mutableListOf<Habit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_habbit, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        registerBroadcast()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Open so subclasses can change how the list is chosen; it always clears first, so repeated
     * calls never duplicate rows.
     */
    open fun refreshDate(){
        habits.clear()
        //0 是正在进行， 1 是已坚持
        if (type == 0){
            LoginModel.get().habits.forEach {
                if (!it.isFinish){
                    habits.add(it)
                }
            }
        }else{
            LoginModel.get().habits.forEach {
                if (it.isFinish){
                    habits.add(it)
                }
            }
        }

        habbitAdapter?.notifyDataSetChanged()

    }

    /**
     * Created once per fragment instance, so the same receiver is registered each time
     * onViewCreated runs and unregistered in onDestroy.
     */
    val receiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshDate()
            // Saves the habit data after the list is refreshed from it.
            LoginModel.get().saveHabbitGsonLocal()
            habbitAdapter?.notifyDataSetChanged()
        }
    }

    fun registerBroadcast(){
        val filter = IntentFilter("intent_broad_habit")
        activity?.registerReceiver(receiver, filter)
    }
    override fun onResume() {
        refreshDate()
        super.onResume()
    }

    fun initAdapter(){

        habbitAdapter = object : BaseQuickAdapter<Habit, BaseViewHolder>(R.layout.item_habbit_horizen, habits){
            override fun convert(helper: BaseViewHolder, item: Habit?) {
                helper.setText(R.id.tv_name, item?.name)

                val parent = helper.getView<LinearLayout>(R.id.ll_parent)
                item?.color?.let {
                    // The color string must be one Color.parseColor accepts; otherwise the call
                    // throws IllegalArgumentException.
                    parent?.setBackgroundColor(Color.parseColor(item.color))
                }
                val iv = helper.getView<ImageView>(R.id.iv_item)
                // Tied to the fragment's lifecycle, so the load stops when the fragment is
                // destroyed.
                Glide.with(this@HabitFragment)
                        .load(item?.getResource(resources))
                        .into(iv!!)

                // Requires a non-null item and type; a positive type shows title_continue, while
                // zero or below shows title_keep.
                if (item?.type!! > 0){
                    helper.setText(R.id.tv_bottom_keep, getString(R.string.title_continue))
                }else{
                    helper.setText(R.id.tv_bottom_keep, R.string.title_keep)
                }


                // Shows allday followed by the 天 suffix.
                helper.setText(R.id.tv_item_day, "${item?.allday}天")
            }
        }
        // position indexes habits directly; this matches because the adapter has no header rows.
        habbitAdapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/habbit/detail")
                    .withParcelable("intent_habit", habits.get(position))
                    .withBoolean("intent_disableedit", type != 0)
                    .navigation()
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = habbitAdapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
    }

    override fun onDestroy() {
        activity?.unregisterReceiver(receiver)
        super.onDestroy()
    }
}
