/*
 * Reports the finish status of a wave, given its id and an integer result, by handing the
 * ApiService finishWaveStatusCoroutine call and the caller's callback to the request extension on
 * the scope that BaseRepository holds.
 */
package com.dravonex.light.jetpack.reposity

import com.dravonex.base.BaseBean
import com.dravonex.light.base.BaseRepository
import com.dravonex.light.network.ApiService
import com.dravonex.light.network.RequestCallback
import com.dravonex.light.network.request
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class FinishWaveRepository(private val service: ApiService, scope: CoroutineScope): BaseRepository(scope){
    fun finish(waveid:String,result:Int,callback: RequestCallback<Response<BaseBean<Int>>>){
        scope.request(callback) { service.finishWaveStatusCoroutine(waveid, result) }
    }
}
