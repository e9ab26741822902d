/*
 * Lists the focus modes loaded from FocusModel and lets the user pick one. The pick is stored as a
 * row position under the MMKV key sp_mode_test. onStart refills the shared dates list on every
 * return to the screen. The adapter built in initView reads that list and key to draw each row and
 * to check the radio button of the stored mode. Tapping a row opens a confirmation dialog, which
 * writes the new position, resets the timing keys, sends the initModeList broadcast and closes the
 * screen; the top bar's right action and a row's edit icon open AddModeActivity.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mmkv.MMKV
import com.dravonex.light.R
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.bean.Mode
import com.dravonex.light.data.FocusModel
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.CommonTopBar
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener
import top.limuyang2.ldialog.base.setText

class SelectModeActivity : AppCompatActivity() {
    /**
     * Null until initView runs, which is why the later calls on it go through ?.
     */
    var adapter: BaseQuickAdapter<Mode, BaseViewHolder>? = null
    /**
     * The adapter holds this same list, so initDate refills it in place instead of replacing it.
     */
    val dates: MutableList<Mode> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_select_mode)
        initView()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        // Reloading here rather than in onCreate makes modes added or edited in AddModeActivity
        // show up when the user comes back to this screen.
        initDate()
        super.onStart()
    }

    private fun initView() {
        //初始化导航栏
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource(getString(R.string.title_select_mode))
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(getString(R.string.title_new))
        findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener { startActivity(Intent(it.context, AddModeActivity::class.java)) }
        adapter = object : BaseQuickAdapter<Mode, BaseViewHolder>(
            R.layout.item_mode, dates
        ) {
            override fun convert(helper: BaseViewHolder, item: Mode) {
                // The stored selection is a row position in dates, not a mode id, and it is read
                // as 0 when nothing has been stored.
                val index: Int = MMKV.defaultMMKV().getInt("sp_mode_test", 0)
                helper.setText(R.id.textView3, item.name)
                helper.setText(R.id.tv_description, item.description)
                val llModeList = helper.getView<LinearLayout>(R.id.ll_mode)
                val radio = helper.getView<RadioButton>(R.id.radioButton)
                val ivEidt: ImageView = helper.getView<ImageView>(R.id.iv_edit)
                val context: Context = this@SelectModeActivity
                //id小于10为系统默认创建的Mode，不可编辑
                if (item.id < 10) {
                    ivEidt.visibility = View.GONE
                } else {
                    ivEidt.visibility = View.VISIBLE
                    ivEidt.setOnClickListener {
                        // The row at the stored position cannot be edited. With sp_mode_test set
                        // to 2, the edit icon on row 2 only shows a toast, while row 3 opens the
                        // editor.
                        if (index == helper.adapterPosition) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.current_mode_not_edit),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return@setOnClickListener
                        }
                        AddModeActivity.start(it.context, item)
                    }
                }
                // Row views are recycled, so the dots left from an earlier binding are cleared
                // before one dot is added per focus entry.
                llModeList.removeAllViews()
                for (focus in item.focusList) {
                    val imageView = ImageView(context)
                    val layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.setMargins(10, 0, 10, 0)
                    // The explicit size replaces the WRAP_CONTENT given above, so each dot is 20dp
                    // square, while the margins of 10 are raw pixels.
                    layoutParams.width = ToastUtil.dp2px(20)
                    layoutParams.height = ToastUtil.dp2px(20)
                    imageView.layoutParams = layoutParams
                    // A type of 0 draws a green dot, and any other type draws an orange one.
                    if (focus.type == 0) {
                        imageView.setBackgroundResource(R.drawable.shape_green_circle)
                    } else {
                        imageView.setBackgroundResource(R.drawable.shape_orange_circle)
                    }
                    llModeList.addView(imageView)
                }
                // Both branches are set so that a recycled row never keeps a stale check. Only a
                // row whose mode equals dates[index] is checked.
                if (item == dates[index]) {
                    radio.isChecked = true
                } else {
                    radio.isChecked = false
                }
            }
        }
        findViewById<RecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listview).adapter = adapter
        // A row tap only asks for confirmation; the switch itself happens in the dialog's positive
        // button.
        adapter?.setOnItemClickListener { adapter, view, position ->
            showConfirmDialog(position)
        }
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val context: Context = this@SelectModeActivity
            Toast.makeText(context, "df2", Toast.LENGTH_SHORT).show()
            // Unlike the dialog, a radio button click stores the position and finishes without
            // resetting the focus position, pause flag, count, tag or remaining time.
            when (view.id) {
                R.id.iv_edit -> AddModeActivity.start(context, dates[position])
                R.id.radioButton -> {
                    Log.d("TAG", "size " + dates[position].focusList.size)
                    MMKV.defaultMMKV().putInt("sp_mode_test", position).commit()
                    adapter.notifyDataSetChanged()
                    this@SelectModeActivity.finish()
                }
            }
        })
    }

    /**
     * Shows a centered dialog at 95% of the screen width. Confirming switches to the mode at
     * position; cancelling only dismisses the dialog.
     */
    private fun showConfirmDialog(position: Int) {
        LDialog.init(supportFragmentManager).setLayoutRes(R.layout.layout_material_dialog)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.95F)
            .setVerticalMargin(0.015F)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setText(R.id.title, "切换模式将停止现在所有计时任务，确定切换吗？")
                    holder.setOnClickListener(R.id.positiveButton) {
                        Log.d("TAG", "size " + dates[position].focusList.size)
                        // Every write uses commit, so all keys are saved before the broadcast goes
                        // out and the screen closes.
                        MMKV.defaultMMKV().putInt("sp_mode_test", position).commit()
                        //重置位置
                        MMKV.defaultMMKV().putInt("sp_index_foucs", 0).commit()
                        //开始暂停
                        MMKV.defaultMMKV().putBoolean("sp_is_pause", true).commit()
                        //专注计数
                        MMKV.defaultMMKV().putInt("sp_count", 0).commit()
                        //清零专注标签，
                        MMKV.defaultMMKV().encode("mmkv_current_tag", FocusTag().apply {
                            name = ""
                            id = 0
                            type = 0
                        })
                        //清零任务进度，
                        MMKV.defaultMMKV().putLong("sp_remaining", 0).commit()
                        //通知刷新模式列表
                        val intent = Intent("initModeList")
                        // The broadcast carries only the action string, so any receiver registered
                        // for initModeList is told to reload its mode list.
                        sendBroadcast(intent)
                        //刷新本页面，只更新勾选模式的rb
                        adapter?.notifyDataSetChanged()
                        finish()
                        dialog.dismiss()
                    }
                    holder.setOnClickListener(R.id.negativeButton) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * The model reloads first, then dates is cleared and refilled. Clearing stops entries from
     * piling up across repeated onStart calls.
     */
    private fun initDate() {
        FocusModel.get().loadModeList()
        dates.clear()
        dates.addAll(FocusModel.get().modeList)
        adapter?.notifyDataSetChanged()
    }
}
