/*
 * Builds two bottom-anchored dialogs with the LDialog builder on the activity's fragment manager.
 * dealWave offers three actions on the wave returned by LoginModel.get().getCurrentWave(). Each
 * action routes through ARouter with that wave as the "intent_wave" parcelable. addWave shows a
 * grid of creation types, logs each pick, then routes to a creation screen. Both read the current
 * wave when a click happens, not when the dialog opens, and each handler dismisses through the
 * dialog passed to convertView.
 */
package com.dravonex.light.util

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.AppConstant
import com.dravonex.light.R
import com.dravonex.light.bean.resp.WaveType
import com.dravonex.light.data.LoginModel
import com.umeng.analytics.MobclickAgent
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

class LDialogUtil {
    companion object {
        fun dealWave(activity: FragmentActivity) {
            // Both dialogs share this styling: 95% of the screen width, a 0.015 vertical margin,
            // and the LDialogBottomAnimation style.
            LDialog.init(activity.supportFragmentManager)
                .setLayoutRes(R.layout.layout_deal_wave)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(0.95f)
                .setVerticalMargin(0.015f)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    // convertView runs when the dialog view is bound, so the listeners here are
                    // attached before any click can reach them.
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.setOnClickListener(R.id.tv_solution_normal, View.OnClickListener {
                            // The wave is fetched inside the click, so a wave set or cleared while
                            // the dialog is open is what gets used.
                            val wave = LoginModel.get().getCurrentWave()
                            // With no current wave this click skips navigation and only dismisses
                            // the dialog.
                            if (null != wave) {
                                // The detail screen receives type 1 as an int extra alongside the
                                // wave.
                                ARouter.getInstance().build("/wave/detail")
                                    .withInt("intent_detail_type", 1)
                                    .withParcelable("intent_wave", wave)
                                    .navigation()
                            }
                            // Dismissal follows navigation, so the dialog closes whether or not a
                            // route was started.
                            dialog.dismiss()
                        })
                        holder.setOnClickListener(R.id.tv_drop_wave, View.OnClickListener {
                            val wave = LoginModel.get().getCurrentWave()
                            if (null != wave) {
                                // Same pattern as the detail action, but without a detail type
                                // extra.
                                ARouter.getInstance().build("/solution/coin")
                                    .withParcelable("intent_wave", wave)
                                    .navigation()
                            }
                            dialog.dismiss()
                        })
                        holder.setOnClickListener(R.id.tv_wheel, View.OnClickListener {
                            val wave = LoginModel.get().getCurrentWave()
                            if (null != wave) {
                                // Passes only the wave extra, like the coin route.
                                ARouter.getInstance().build("/solution/wheel")
                                    .withParcelable("intent_wave", wave)
                                    .navigation()
                            }
                            dialog.dismiss()
                        })
                    }
                })
                .show()
        }

        fun addWave(activity: FragmentActivity) {
            // List order sets grid order: habit first, then habit goal. Names come from string
            // resources, so they follow the device locale.
            val dates = ArrayList<WaveType>()
            dates.add(WaveType(AppConstant.TYPE_HABIT, activity.getString(R.string.data_habit)))
            dates.add(WaveType(AppConstant.TYPE_HABIT_GOAL, activity.getString(R.string.habit_goal)))

            LDialog.init(activity.supportFragmentManager)
                .setLayoutRes(R.layout.layout_exkotlin)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(0.95f)
                .setVerticalMargin(0.015f)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        // The RecyclerView is looked up in the inflated layout_exkotlin view.
                        val recyclerDeal = holder.getView<RecyclerView>(R.id.rv_empty_view)
                        // The adapter is built on the same dates list that the click handler
                        // indexes by position.
                        val adapter =
                            object : BaseQuickAdapter<WaveType, BaseViewHolder>(R.layout.item_tab_index,
                                dates) {
                                override fun convert(helper: BaseViewHolder, item: WaveType?) {
                                    // For a null item no image is set, and the text below receives
                                    // null.
                                    if (item != null && item.code == AppConstant.TYPE_HABIT) {
                                        helper.setImageResource(R.id.iv_item, R.mipmap.ic_habit)
                                    } else if (item != null && item.code == AppConstant.TYPE_WAVE) {
                                        helper.setImageResource(R.id.iv_item, R.mipmap.ic_wave)
                                    } else if (item != null && item.code == AppConstant.TYPE_HABIT_GOAL) {
                                        helper.setImageResource(R.id.iv_item, R.mipmap.ic_habit)
                                    }
                                    helper.setText(R.id.tv_item, item?.name)
                                }
                            }
                        recyclerDeal.adapter = adapter
                        // The lambda's adapter parameter shadows the local adapter. Only position
                        // is used.
                        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                            val map = HashMap<String, Any>()
                            map["eventName"] = dates[position].name
                            MobclickAgent.onEventObject(activity, "1001", map)
                            // Codes 2 and 5 are habit types; anything else creates a wave
                            if (dates[position].code == AppConstant.TYPE_HABIT || dates[position].code == AppConstant.TYPE_HABIT_GOAL) {
                                ARouter.getInstance().build("/habbit/create")
                                    .withInt("intent_habit_typeid", dates[position].code)
                                    .navigation()
                            } else {
                                // An existing current wave blocks creation. The toast is shown and
                                // the early return skips dismiss, so the dialog stays open.
                                if (LoginModel.get().getCurrentWave() != null) {
                                    ToastUtil.showToast(activity.getString(R.string.tip_create_error))
                                    return@OnItemClickListener
                                }
                                ARouter.getInstance().build("/wave/create")
                                    .withInt("intnet_wave_type", dates[position].code)
                                    .navigation()
                            }
                            dialog.dismiss()
                        }
                        // Three columns: the two entries fill one row and leave the third cell
                        // empty.
                        recyclerDeal.layoutManager = GridLayoutManager(activity, 3)
                        holder.setOnClickListener(R.id.cancelBtn, View.OnClickListener { dialog.dismiss() })
                        // The explain screen opens on top of this dialog without dismissing it.
                        holder.setOnClickListener(R.id.tv_explain, View.OnClickListener {
                            ARouter.getInstance().build("/path/expain").navigation()
                        })
                    }
                })
                .show()
        }
    }
}
