/*
 * Lists the tags from FocusModel and marks the current tag. A tapped tag is returned to the caller
 * as the result. A long press opens TagEditActivity, and the top bar's right action opens
 * AddTagDialog. The adapter shows dates, which getDate refills in place from FocusModel.tagList.
 * getDate runs on every onStart, so edits made in TagEditActivity appear on return, and it also
 * runs after the add dialog reports completion.
 */
package com.dravonex.light.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.data.FocusModel

import kotlinx.android.synthetic.main.activity_tag_manager.*

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

class TagManagerActivity : BaseActivityMVC() {
    /**
     * This is the same list object the adapter displays, so getDate clears and refills it rather
     * than replacing it.
     */
    var dates: MutableList<FocusTag> = mutableListOf()

    var adapter: BaseQuickAdapter<FocusTag, BaseViewHolder>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_tag_manager)
        // The tv_before marker shows only on the row whose id equals the current tag's id. With no
        // current tag, every marker is hidden.
        class MyAdapter(@LayoutRes layoutResId: Int, data: MutableList<FocusTag>?) : BaseQuickAdapter<FocusTag, BaseViewHolder>(layoutResId, data) {
            override fun convert(helper: BaseViewHolder, item: FocusTag?) {
                val tvBefore = helper.getView<TextView>(R.id.tv_before)
                val currentTag = FocusModel.get().currentTag
                if (currentTag != null && currentTag.id == item?.id) {
                    tvBefore.visibility = View.VISIBLE
                } else {
                    tvBefore.visibility = View.GONE
                }
                helper.setImageResource(R.id.iv_tag, R.drawable.shape_orange_circle)
                helper.setText(R.id.tv_tag, item?.name)
            }
        }

        adapter = MyAdapter(R.layout.item_tag, dates)

        // The chosen tag goes back under "sp_result_o" with RESULT_OK, and the screen closes, so
        // only a caller that started this screen for a result receives it.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            val focusTag = dates.get(position)
            intent.putExtra("sp_result_o", focusTag)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The header is inflated without a parent and added above the tag rows.
        val header = LayoutInflater.from(this).inflate(R.layout.layout_tag_header, null)
        adapter?.addHeaderView(header)

        // Returning true marks the long press as handled.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val tag = dates.get(position)
            // The edit screen finishes itself, and the onStart that follows reloads the tags, so
            // renames and deletions show up.
            TagEditActivity.start(view.context, tag)
            return@setOnItemLongClickListener true
        }

        commontopbar.setTitleTextResource(getString(R.string.tag_manager))
        commontopbar.setRightText(getString(R.string.add_tag))
        commontopbar.setOnRightClickListener {
            showAddTagDialog()
        }

        listview.adapter = adapter
        listview.layoutManager = LinearLayoutManager(this)

        super.onCreate(savedInstanceState)
    }

    private fun showTagOperationDialog() {

        LDialog.init(supportFragmentManager).run {
            setLayoutRes(R.layout.layout_input_nickname)
            setGravity(Gravity.BOTTOM)
            setWidthScale(0.95f)
            setVerticalMargin(0.015f)
            setAnimStyle(R.style.LDialogBottomAnimation)
            setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

                }
            })
            show()
        }

    }

    /**
     * The first onStart follows onCreate, so the adapter already exists when getDate notifies it.
     */
    override fun onStart() {
        getDate()
        super.onStart()
    }

    /**
     * loadTag is called before tagList is read, so the copy into dates reflects FocusModel's
     * latest load.
     */
    private fun getDate() {
        FocusModel.get().loadTag()
        dates.run {
            clear()
            addAll(FocusModel.get().tagList)
            Log.d("TAG23", "dates$size")
        }
        adapter?.notifyDataSetChanged()
    }

    private fun showAddTagDialog() {
        // On completion the callback reloads through getDate, so a newly added tag appears without
        // leaving the screen.
        val dialog = AddTagDialog(object : AddTagDialog.AddTagCallback {
            override fun onFinishAdd() {
                Log.d("TAG23", "onFinishAdd 回调")
                getDate()
            }

        })
        // The dialog is added to supportFragmentManager under the tag "tag".
        dialog.show(supportFragmentManager, "tag")
    }
}
