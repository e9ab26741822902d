/*
 * Backs a wave detail screen: on attach it loads the wave's options from the server into the dates
 * list and asks for the wave's status, while properties turn the wave and the logged-in user into
 * display text and button visibility. getAdpater must run before the first load returns, since
 * that load refreshes the adapter it creates. The same dates list feeds the main adapter and the
 * adapters built inside the finish and help dialogs, so one reload updates all of them. Finishing,
 * deleting and lighting each send one request and report back by toast or through isfinish.
 */
package com.dravonex.light.ui.wave

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.req.RequestDeleteWave
import com.dravonex.light.bean.req.RequestLight
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.DataUtil
import com.dravonex.light.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

/**
 * Holds the host context, a type flag compared with 0 and 1 for button visibility, the wave shown,
 * and the fragment manager used to show both dialogs.
 */
class DetailWaveVM(val context: Context, val type: Int, val wave: Wave, val fragmentManager: FragmentManager) : BaseVM() {
    /**
     * Set only by getAdpater; getWaveDetail notifies it after each load, so it must exist by then.
     */
    private lateinit var adapter: BaseQuickAdapter<WaveOptin, BaseViewHolder>

    /**
     * Starts both requests at once; neither waits for the other.
     */
    override fun attach(savedInstanceState: Bundle?) {
        getWaveDetail()
        checkStatusUpdate()
    }

    private fun checkStatusUpdate() {
        val service = HttpClient.getService()
        wave.uid?.let {
            service.checkwaveStatus(it)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                        override fun onSuccess(response: BaseBean<Boolean>?) {
                        }

                        override fun onError(msg: String?) {
                        }
                    })
        }
    }

    fun getAdpater(): BaseQuickAdapter<WaveOptin, BaseViewHolder> {
        // Rows show each option's count and name; the adapter is given the dates list itself, so
        // refilling dates and notifying is enough to redraw.
        adapter = object : BaseQuickAdapter<WaveOptin, BaseViewHolder>(R.layout.item_wave_option, dates) {
            override fun convert(helper: BaseViewHolder, item: WaveOptin?) {
                helper.setText(R.id.tv_option_light, "${item?.num}")
                helper.setText(R.id.tv_option_name, item?.name)
            }
        }
        return adapter
    }

    @JvmField
    var dates: MutableList<WaveOptin> = mutableListOf()
    /**
     * Receives true once a delete succeeds.
     */
    var isfinish: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Used by startTime, which treats wave.startTime as epoch milliseconds.
     */
    val simpleFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val name: String get() = wave.name
    val content : String get() = wave.content
    val userName: String get() = wave.uid
    val endTime: String
        get() {
            // Zero or positive means the end time has already been reached; a null endTime throws
            // here.
            val diff = System.currentTimeMillis() - wave.endTime!!
            if (diff >= 0) {
                return context.getString(R.string.tip_already_pass)
            }
            // An end 90 minutes ahead gives diff -5,400,000 ms, so diffInt is -90 and DataUtil
            // gets 90 minutes.
            val diffInt = (diff / (1000 * 60)).toInt()
            return DataUtil.getTimeStringDiff(Math.abs(diffInt))
        }
    val startTime: String
        get() {
            // Throws if startTime is null.
            return simpleFormatter.format(Date(wave.startTime!!))
        }

    private fun getWaveDetail() {
        // Fetches options by wave id; on success dates is replaced as a whole, so options gone
        // from the server disappear too, and any failure shows the server or error message.
        HttpClient.getService().getWaveOptin(wave.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<List<WaveOptin>>>() {
                    override fun onSuccess(response: BaseBean<List<WaveOptin>>?) {
                        if (response!!.isOK()) {
                            dates.clear()
                            response.data?.let { dates.addAll(it) }
                            adapter.notifyDataSetChanged()
                        } else {
                            ToastUtil.showToast(response.message)
                        }
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

    val btnOKVisiblty: Int
        get() {
            // Shown only when type is 0 and the logged-in user is not the wave's uid; for example,
            // type 0 viewed by the owner gives GONE.
            if (type == 0 && !wave.uid.equals(LoginModel.get().getId())) {
                return View.VISIBLE;
            } else {
                return View.GONE
            }
        }

    fun btnDeleteVisibility(): Int {
        // Shown only when type is 1 and the logged-in user is the wave's uid.
        if (type == 1 && wave.uid.equals(LoginModel.get().getId())) {
            return View.VISIBLE;
        } else {
            return View.GONE
        }
    }

    //充值
    fun onCoinClick() {
        // Opens the coin route with the wave attached under intent_wave.
        ARouter.getInstance()
                .build("/solution/coin")
                .withParcelable("intent_wave", wave)
                .navigation()
    }

    //    完成
    fun onDeleteClick() {
        // Centered dialog listing option names; picking one closes the dialog and finishes the
        // wave with that option's wid, using its id as the result.
        LDialog.init(fragmentManager)
                .setLayoutRes(R.layout.layout_bottom_text_list_dialog)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        var rv = holder.getView<RecyclerView>(R.id.item_recyclerView)
                        rv.setLayoutManager(LinearLayoutManager(context))
                        var adapter = object : BaseQuickAdapter<WaveOptin, BaseViewHolder>(R.layout.item_wave_option, dates) {
                            override fun convert(helper: BaseViewHolder, item: WaveOptin?) {
                                helper.setText(R.id.tv_option_name, item?.name)
                            }
                        }
                        // The header is inflated with no parent and sits above the option rows.
                        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_header_finishwave, null))
                        rv.setAdapter(adapter)
                        adapter.setOnItemClickListener { adapter, view, position ->
                            dialog.dismiss()
                            var wid = dates[position].wid;
                            var result = dates[position].id
                            // A null wid or id throws, and so does an id that toInt cannot parse.
                            finishWave(wid!!, result!!.toInt());
                        }
                    }
                }).show()
    }

    //完成波浪
    fun finishWave(wid: String, result: Int) {
        // Sends the chosen result; only a successful response shows its message, so other server
        // replies stay silent.
        HttpClient.getService().finishWaveStatus(wid, result).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : BaseYObserver<BaseBean<Int>>() {
                    override fun onSuccess(response: BaseBean<Int>?) {
                        if (response!!.isOK())
                            ToastUtil.showToast(response.message)
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg);
                    }
                })
    }

    //为波浪添砖加：瓦
    fun onHelpClick() {
        // Bottom dialog at 95% of the width with a small vertical margin, listing option names and
        // counts; tapping one lights it and closes the dialog, and cancelBtn only closes it.
        LDialog.init(fragmentManager)
                .setLayoutRes(R.layout.layout_exkotlin)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(0.95f)
                .setVerticalMargin(0.015f)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_explain).visibility = View.GONE
                        val rv = holder.getView<RecyclerView>(R.id.recyclerView)
                        val adapter = object : BaseQuickAdapter<WaveOptin, BaseViewHolder>(R.layout.item_wave_option, dates) {
                            override fun convert(helper: BaseViewHolder, item: WaveOptin?) {
                                // The dialog title is set from inside row binding, so it is
                                // rewritten on every bind.
                                holder.getView<TextView>(R.id.tv_ex_title).text = context.getString(R.string.help_tip_title);
                                helper.setText(R.id.tv_option_name, item?.name).setText(R.id.tv_option_light, "${item?.num}")
                            }
                        }
                        rv.adapter = adapter
                        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                val optionid = dates[position].id
                                val wid = dates[position].wid
                                // The request is sent before the dialog is dismissed; both wid and
                                // id must be non-null.
                                lightWave(wid!!, optionid!!)
                                dialog.dismiss()
                            }

                        })
                        rv.layoutManager = LinearLayoutManager(context)
                        holder.setOnClickListener(R.id.cancelBtn) { view -> dialog.dismiss() }
                    }
                })
                .show()
    }

    fun deleteWave(wid: String) {
        val service = HttpClient.getService()
        val uid = LoginModel.get().getId()
        // skip the request when no user is logged in
        if (uid.isNullOrBlank()) return
        // Deletes the given wid on behalf of the logged-in user; only a successful response posts
        // true to isfinish.
        val body = RequestDeleteWave(wid, uid)
        service.deleteWave(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                    override fun onSuccess(response: BaseBean<Boolean>?) {
                        if (response!!.isOK()) {
                            isfinish.postValue(true)
                        }
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

    fun lightWave(wid: String, optionid: String) {
        var body = RequestLight();
        // The user id is sent as returned, without the logged-in check that deleteWave makes.
        body.userid = LoginModel.get().getId()
        body.optionid = optionid
        body.id = wid
        HttpClient.getService().lightWave(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                    override fun onSuccess(response: BaseBean<Boolean>?) {
                        if (response!!.isOK()) {
                            // Reloads the options so the new counts show in every adapter bound to
                            // dates.
                            getWaveDetail();
                        } else
                            ToastUtil.showToast(response.message)
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

}
