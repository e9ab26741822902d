/*
 * Lists the ring entries from FocusModel in a RecyclerView and marks the row whose filename
 * matches the value saved under "sp_audio_file_name" in the default MMKV store. Tapping a row
 * opens a bottom dialog with two actions. One saves that ring's filename to MMKV and refreshes the
 * list so the check mark moves. The other plays the file through AudioPlayer. The MMKV key is the
 * only state shared between the row binding and the dialog, and the adapter reads it on every
 * bind, so no other copy has to be kept in step.
 */
package com.dravonex.light.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mmkv.MMKV
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.data.FocusModel
import com.dravonex.light.util.AudioPlayer
import com.dravonex.light.widget.CommonTopBar

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

/**
 * 选择铃声
 */
class SelectRingV2Activity : BaseActivityMVC() {

    /**
     * Built in initRing; it stays null until then, which is why the dialog callbacks reach it
     * through a safe call.
     */
    var adapter: BaseQuickAdapter<MyRing, BaseViewHolder>? = null

    /**
     * Content view, title and list are all set up before the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ring)
        initView()
        initRing()
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource("设置铃声")
    }

    /**
     * Handed to the adapter as its data list, so initRing refills this same object rather than
     * replacing it.
     */
    var listRingTone: ArrayList<MyRing> = ArrayList()

    fun initRing() {
        // Clearing first means a repeated initRing call leaves one copy of each ring instead of
        // appending duplicates.
        listRingTone.clear()
        listRingTone.addAll(FocusModel.get().myRing)

        adapter = object : BaseQuickAdapter<MyRing, BaseViewHolder>(R.layout.item_ringtone, listRingTone) {
            override fun convert(helper: BaseViewHolder, item: MyRing) {
                // Read on every bind, so a notifyDataSetChanged after a save is enough for the
                // rows to pick up the new choice.
                val audioFileName = MMKV.defaultMMKV().getString("sp_audio_file_name", "")
                helper.setText(R.id.tv_ring_name, item.name)
                // If the saved filename is "b" and the rows hold "a", "b" and "c", only the second
                // row shows iv_select; rows sharing one filename would all show it.
                if (item.filename == audioFileName) {
                    helper.setVisible(R.id.iv_select, true)
                } else {
                    helper.setVisible(R.id.iv_select, false)
                }
            }
        }
        // The position indexes listRingTone directly, the same list the adapter displays.
        adapter?.setOnItemClickListener { _, _, position ->
            val myRing = listRingTone[position]
            shwoConfirmDialog(myRing)
        }
        findViewById<RecyclerView>(R.id.listview).adapter = adapter
        findViewById<RecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(this)
        Log.d("TAG", "oncreate initRing" + listRingTone.size)
    }

    private fun shwoConfirmDialog(myring: MyRing) {

        LDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_operation_ring)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(0.95f)
                .setVerticalMargin(0.015f) // 窗口垂直方向边距比例
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener(object : ViewHandlerListener() {

                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.setOnClickListener(R.id.tv_operation_set) {
                            // Saved before notifyDataSetChanged, so the rebind below already sees
                            // the new filename.
                            MMKV.defaultMMKV().putString("sp_audio_file_name", myring.filename).commit()
                            adapter?.notifyDataSetChanged()
                            Toast.makeText(this@SelectRingV2Activity, "设置成功", Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        }
                        holder.setOnClickListener(R.id.tv_listen) {
                            // A new player is made on each tap; playback only starts on API 24 (N)
                            // or newer, and below that the dialog simply closes.
                            val audioPlayer = AudioPlayer()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                audioPlayer.start(this@SelectRingV2Activity, myring.filename)
                            }
                            dialog.dismiss()
                        }
                    }
                })
                .show()
    }


    /**
     * name is the row label; filename is compared with the saved value, stored on selection and
     * passed to the player.
     */
    data class MyRing(var name: String, var filename: String)
}
