/*
 * Lists the options of one wave and lets the user confirm a result, with the options in a plain
 * list shown through an adapter. On attach, getDetailWave fetches the options, refills dates in
 * place and refreshes the adapter. That means getAdpater must have run before the first reply
 * arrives, or the lateinit adapter throws. startCoin hands the options to observers through
 * isStart only when there are at least two. sureCoin and finish each report completion by posting
 * true to isFinish.
 */
package com.dravonex.light.ui.solution

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.jetpack.reposity.FinishWaveRepository
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.network.RequestCallback
import com.dravonex.light.network.ResponseError
import com.dravonex.light.network.ResponseSuccess
import com.dravonex.light.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class CoinVm(val wave: Wave) : BaseVM() {

    override fun attach(savedInstanceState: Bundle?) {
        getDetailWave()
    }

    /**
     * Receives the option list itself, only after startCoin's size check passes.
     */
    val isStart = MutableLiveData<List<WaveOptin>>()

    /**
     * Set true by sureCoin or finish on an OK reply; nothing in this class posts false.
     */
    val isFinish = MutableLiveData<Boolean>()

    /**
     * Cleared and refilled in place, so this same list object, passed to the adapter in
     * getAdpater, stays current.
     */
    val dates = mutableListOf<WaveOptin>()

    private val repository: FinishWaveRepository =
        FinishWaveRepository(HttpClient.getService(), viewModelScope)

    fun getDetailWave() {
        HttpClient.getService()
            .getWaveOptin(wave.id)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseYObserver<BaseBean<List<WaveOptin>>>() {
                override fun onSuccess(response: BaseBean<List<WaveOptin>>) {
                    if (response.isOK()) {
                        // Clearing first makes a reload replace the options rather than append to
                        // them; an OK reply with null data leaves the list empty.
                        dates.clear()
                        response.data?.let {
                            dates.addAll(it)
                        }
                        // The list was changed directly, so the adapter must be told to redraw.
                        adapter.notifyDataSetChanged()
                    } else
                        ToastUtil.showToast(response.message)
                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
            })
    }


    fun startCoin() {
        // With zero or one option the user gets a toast and isStart is not posted; two options
        // pass.
        if (dates == null || dates.size < 2) {
            ToastUtil.showToast("至少要有两个以上选项")
            return
        }
        // Posts the mutable list itself, so a later reload changes what observers already hold.
        isStart.postValue(dates)
    }


    fun sureCoin() {
        // Sends the wave id with the fixed status 2; a reply not flagged OK gives neither a toast
        // nor a state change.
        HttpClient.getService()
            .finishWaveStatus(wave.id,2)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseYObserver<BaseBean<Int>>() {
                override fun onSuccess(response: BaseBean<Int>) {
                   if (response.isOK()) isFinish.postValue(true)

                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }

            })
    }

    /**
     * Assigned only by getAdpater; reading it earlier throws.
     */
    lateinit var adapter: BaseQuickAdapter<WaveOptin, BaseViewHolder>

    // Builds a fresh adapter over dates and keeps it for later refreshes.
    fun getAdpater(): BaseQuickAdapter<WaveOptin, BaseViewHolder> {
        adapter = object :
            BaseQuickAdapter<WaveOptin, BaseViewHolder>(R.layout.item_wave_option, dates) {
            override fun convert(helper: BaseViewHolder, item: WaveOptin?) {
                helper.setText(R.id.tv_option_name, item?.name)
                // Only rows 0 and 1 get a fixed label; rows from position 2 on have this text left
                // untouched here.
                if (helper.position == 0) helper.setText(R.id.tv_option_light, "正面")
                else if (helper.position == 1) helper.setText(R.id.tv_option_light, "国徽面")
            }

        }
        return adapter
    }

    /**
     * Screen title taken from the wave's name.
     */
    fun getWaveTitle(): String = wave.name

    fun finish(optionid: Int) {
        // Success closes the screen through isFinish; a reply not flagged OK shows its message.
        repository.finish(wave.id, optionid, object : RequestCallback<Response<BaseBean<Int>>> {
            override fun onSuccess(result: ResponseSuccess<Response<BaseBean<Int>>>) {
                // Retrofit's body() is null for an unsuccessful HTTP status, so the toast below
                // then falls back to the status message.
                val body = result.data.body()
                if (body != null && body.isOK()) {
                    ToastUtil.showToast("成功")
                    isFinish.postValue(true)
                } else ToastUtil.showToast(body?.message ?: result.data.message())

            }

            override fun onError(error: ResponseError) {
                // Transport or request failures are shown as the error's string form.
                ToastUtil.showToast(error.toString())
            }

        })
    }

}
