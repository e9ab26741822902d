/*
 * Keeps the list of options being entered for one wave, shows it through a quick adapter whose
 * rows edit the entries in place, and submits the list to the server. Options is shared by the
 * adapter, the add and delete actions and the submit request, so each change to it is followed by
 * notifyDataSetChanged. getAdapter must run before any method that refreshes the list, because it
 * is what sets the adapter field. Submitting goes through a confirm dialog when there are fewer
 * than two options, then an empty-name check, and a successful reply fires isFinish.
 */
package com.dravonex.light.ui.wave

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.req.RequestAddOption
import com.dravonex.light.bean.req.RequestAddOption.RquestAddOptionBean
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener
import top.limuyang2.ldialog.base.setText

class CreateWaveOptionVM(val wid: String, val context: Context, val fragmentmanager: FragmentManager) : BaseVM() {

    /**
     * Backs the adapter directly, and every entry carries the wave id given to the constructor.
     */
    val Options: MutableList<RquestAddOptionBean> = arrayListOf()
    /**
     * Filled by getOption from the server reply, replacing what it held before.
     */
    val dates: MutableList<WaveOptin> = arrayListOf()
    val isFinish = SingleLiveEvent<Boolean>()
    override fun attach(savedInstanceState: Bundle?) {
        LayoutInflater.from(context).inflate(R.layout.layout_option, null)
        // The list starts with two blank options, so saving without typing is stopped by the
        // empty-name check.
        Options.add(RquestAddOptionBean("", wid))
        Options.add(RquestAddOptionBean("", wid))
    }

    fun onclickAddOption() {
        Options.add(RquestAddOptionBean("", wid))
        adapter.notifyDataSetChanged()
    }

    /**
     * Uses the wid argument rather than the property and does not refresh the adapter.
     */
    fun addOption(content: String, wid: String) {
        Options.add(RquestAddOptionBean(content, wid))
    }

    fun getOption(wid: String) {
        showLoading.postValue(true)
        // Requests run on a new thread and report on the main thread, and the loading flag is
        // cleared in both outcomes.
        HttpClient.getService().getWaveOptin(wid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<List<WaveOptin>>>() {
                    override fun onSuccess(response: BaseBean<List<WaveOptin>>?) {
                        showLoading.postValue(false)
                        dates.clear()
                        // A null response throws here through !!.
                        dates.addAll(response!!.data)
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(msg: String?) {
                        showLoading.postValue(false)
                        ToastUtil.showToast(msg)
                    }

                })

    }

    fun onFinishClickListener() {
        // With 0 or 1 options the user confirms in a dialog first, and the positive button still
        // submits.
        if (Options.size < 2) {
            LDialog.init(fragmentmanager)
                    .setLayoutRes(R.layout.layout_common_dialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidthScale(0.95f)
                    .setVerticalMargin(0.015f)
                    .setAnimStyle(R.style.LDialogBottomAnimation)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            holder.setText(R.id.title, context.getString(R.string.tip_error_lesstOption))
                            holder.setOnClickListener(R.id.positiveButton) {
                                batchInsertWave()
                            }
                            holder.setOnClickListener(R.id.negativeButton) {
                                dialog.dismiss()
                            }
                        }
                    }).show()
        } else {
            batchInsertWave()
        }
    }

    fun batchInsertWave() {
        // Stops at the first empty name with a toast, so nothing is sent; for example, names "a"
        // and "" send no request.
        for (bean in Options) {
            if (TextUtils.isEmpty(bean.name)) {
                ToastUtil.showToast(context.getString(R.string.please_input_option))
                return
            }
        }

        // The options are copied into a new list, so the request keeps the entries as they are at
        // submit.
        HttpClient.getService().createOption(RequestAddOption().apply {
            dates = ArrayList()
            dates.clear()
            dates.addAll(Options)
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                    override fun onSuccess(response: BaseBean<Boolean>?) {
                        // postValue delivers on the main thread; SingleLiveEvent keeps the finish
                        // signal from replaying. A reply not flagged OK shows its message instead.
                        if (response!!.isOK()) isFinish.postValue(true) else ToastUtil.showToast(response.message)
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                    }

                })

    }

    /**
     * Set only by getAdapter; onclickAddOption, getOption and the delete button throw if they use
     * it before then.
     */
    private lateinit var adapter: BaseQuickAdapter<RquestAddOptionBean, BaseViewHolder>

    /**
     * Each call builds a new adapter over Options and replaces the stored one.
     */
    fun getAdapter() = object : BaseQuickAdapter<RquestAddOptionBean, BaseViewHolder>(R.layout.item_wave_option_c, Options) {
        override fun convert(helper: BaseViewHolder, item: RquestAddOptionBean) {
            val edittext = helper.getView<EditText>(R.id.et_option_name)
            // A reused row drops the watcher of the option it showed before, so only this row's
            // option follows the text.
            edittext.removeTextChangedListener(edittext.tag as TextWatcher?)
            // The old watcher is gone and the new one is not yet added, so showing the stored name
            // changes nothing in the item.
            helper.setText(R.id.et_option_name, item.name)

            edittext.tag = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field empties the item's name, so the check before submit
                    // refuses it.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToast("不能为空")
                        item.name = ""
                    } else {
                        // The name is stored trimmed, so "  a " becomes "a" and spaces alone
                        // become "", which submit refuses.
                        item.name = s.toString().trim()
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            }
            edittext.addTextChangedListener(edittext.tag as TextWatcher)

            val delete = helper.getView<ImageView>(R.id.ic_option)
            delete.setOnClickListener {
                // Removes the item from the list the adapter shows, then redraws all rows.
                this@CreateWaveOptionVM.Options.remove(item)
                adapter.notifyDataSetChanged()
            }
        }
    }.also {
        adapter = it
    }
}
