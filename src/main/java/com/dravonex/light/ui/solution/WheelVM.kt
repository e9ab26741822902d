/*
 * Loads a wave's options for the wheel screen and drives the wheel through LiveData that the
 * activity observes. attach calls getDetailWave, which posts the fetched list to dates. start and
 * stop post true or false to isStart to spin or stop the wheel. finish sends the chosen option
 * through FinishWaveRepository and posts true to isFinish on success, which closes the screen.
 */
package com.dravonex.light.ui.solution

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravonex.base.BaseBean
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

class WheelVM(val wave: Wave) : BaseVM() {

    override fun attach(savedInstanceState: Bundle?) {
        getDetailWave()
    }

    /**
     * True asks the wheel to spin, false to stop; both are set only by start and stop.
     */
    val isStart = MutableLiveData<Boolean>()

    val isFinish = MutableLiveData<Boolean>()

    /**
     * Holds the whole option list as received, replaced on each successful fetch.
     */
    val dates = MutableLiveData<List<WaveOptin>>()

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
                        // An OK reply with null data posts null, which the activity's observer
                        // skips.
                        dates.postValue(response.data)
                    } else
                        ToastUtil.showToast(response.message)
                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    fun finish(optionid: Int) {
        // Success closes the screen through isFinish; a reply not flagged OK shows its message.
        repository.finish(wave.id, optionid, object : RequestCallback<Response<BaseBean<Int>>> {
            override fun onSuccess(result: ResponseSuccess<Response<BaseBean<Int>>>) {
                // Retrofit's body() is null for an unsuccessful HTTP status, so the toast then
                // falls back to the status message.
                val body = result.data.body()
                if (body != null && body.isOK()) {
                    ToastUtil.showToast("成功")
                    isFinish.postValue(true)
                } else ToastUtil.showToast(body?.message ?: result.data.message())
            }

            override fun onError(error: ResponseError) {
                // Failures are shown as the error's string form.
                ToastUtil.showToast(error.toString())
            }

        })
    }

    fun start() {
    // postValue may be called from any thread; observers receive the value on the main thread.
    isStart.postValue(true)

    }

    fun stop() {
        // Observers react by ending the spin and the game.
        isStart.postValue(false)

    }
}
