/*
 * Lets a user fill in a new wave and submit it to the server. Two TextWatchers keep `name` and
 * `content` up to date as the user types, and the end-time dialog fills `endTime` and
 * `endTimeMillions`. `createWave` checks those values, builds a `RequestCreateWave` with `type`
 * and the logged-in user id, and sends it. On success it opens "/wave/option" with the returned id
 * and posts `isFinish`. `attach` posts a tip built from a string prefix and the `DataManager`
 * entry whose code equals `type`.
 */
package com.dravonex.light.ui.wave

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.req.RequestCreateWave
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.data.DataManager
import com.dravonex.light.data.LoginModel
import com.dravonex.light.jetpack.reposity.LoginRepository
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.SelectEndTimeDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * `type` is copied into every create request and also picks the tip text in `attach`.
 */
class CreateWaveVM constructor(val context: Context, val type: Int) : BaseVM() {

    private val repository: LoginRepository
    val isRefreshing = SingleLiveEvent<Boolean>()
    val isShowDialog = SingleLiveEvent<Boolean>()
    var endTime = SingleLiveEvent<String>()
    /**
     * This holds the end time that is sent with the request; `endTime` holds only the display text
     * for the same choice.
     */
    var endTimeMillions = SingleLiveEvent<Long>()
    var tipText = SingleLiveEvent<String>()
    var isFinish = SingleLiveEvent<Boolean>()

    var content: String = ""
    var name: String = ""

    private var mOptions = ArrayList<WaveOptin>()
    private lateinit var mAdapter: BaseQuickAdapter<WaveOptin, BaseViewHolder>

    fun onFinishClickListener() {
        createWave()
    }

    /**
     * Each call builds and shows a new dialog. Only the dialog's finish callback writes the two
     * end-time fields.
     */
    fun onChooseTimeClickListenr() {
        SelectEndTimeDialog(context, object : SelectEndTimeDialog.onSelectFinishCallback {
            override fun onSelectFinish(totalMillions: Long, totalTime: String) {
                Timber.d("onSelectFinish" + totalMillions + " & " + totalTime)
                endTime.postValue(totalTime)
                endTimeMillions.postValue(totalMillions)
            }

        }).show()
    }


    fun createWave() {
        // A name made only of whitespace also fails this check. No request is sent and no loading
        // state is posted.
        if (name.isBlank()) {
            ToastUtil.showToast("名称不能为空")
            return
        }

        // In this class only the end-time dialog callback sets this field, so it stays null until
        // the user picks a time.
        if (endTimeMillions.value == null) {
            ToastUtil.showToast("结束时间不能为空")
            return
        }
        showLoading.postValue(true)
        val wave = RequestCreateWave()
        wave.content = content
        wave.name = name
        wave.type = type
        wave.uid = LoginModel.get().getId()
        // The `!!` cannot throw here because the null check above has already returned on null.
        wave.endTime = endTimeMillions.value!!
        // The request runs on a new thread and the observer runs on the main thread. Both
        // callbacks clear `showLoading` before doing anything else.
        HttpClient.getService().createWave(wave)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseYObserver<BaseBean<String>>() {
                override fun onSuccess(result: BaseBean<String>?) {
                    showLoading.postValue(false)
                    val data = result?.data
                    Log.d("TAG23", "the wid " + data)
                    // `data` is the id string the server returned for the new wave. It is passed
                    // as "intent_wave_id" to the next screen before `isFinish` asks this screen to
                    // close.
                    ARouter.getInstance().build("/wave/option")
                        .withString(
                            "intent_wave_id", data
                        ).navigation()
                    isFinish.postValue(true)
                }

                override fun onError(error: String) {
                    showLoading.postValue(false)
                    ToastUtil.showToast(error)
                }
            })
    }

    init {
        repository = LoginRepository(HttpClient.getService(), viewModelScope)
    }

    // Builds a new adapter with a footer view on every access
    val adapter: BaseQuickAdapter<WaveOptin, BaseViewHolder>
        get() {
            // Each adapter built here wraps the same `mOptions` list, so all of them show the same
            // items.
            mAdapter =
                object : BaseQuickAdapter<WaveOptin, BaseViewHolder>(
                    R.layout.item_tab_index, mOptions
                ) {
                    override fun convert(helper: BaseViewHolder, item: WaveOptin?) {
                        helper.setText(R.id.tv_item, item.toString());
                    }
                }
            val mInflater = LayoutInflater.from(context)
            val mFootView: View = mInflater.inflate(R.layout.layout_foot_view, null)
            mFootView.setOnClickListener {
            }
            mAdapter.addFooterView(mFootView)
            return mAdapter
        }

    override fun attach(savedInstanceState: Bundle?) {
        val tip = context.getString(R.string.prefix_create_wave)
        // Every entry whose code matches `type` posts a tip. If no entry matches, `tipText` is
        // never posted.
        DataManager.getInstance(context).Dates.forEach {
            if (it.code == type) {
                tipText.postValue(tip + it.name)
            }
        }

    }

    fun contentTextChangedListner(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This stores the whole current text each time it changes. `createWave` reads it
                // without any check.
                content = s.toString()
            }

        }
    }

    fun titleTextChangeListner(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This is the value `createWave` checks with `isBlank` before it sends anything.
                name = s.toString()
            }

        }
    }
}
