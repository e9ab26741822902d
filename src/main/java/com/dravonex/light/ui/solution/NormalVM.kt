/*
 * Sends one wave-finish request through FinishWaveRepository as soon as the view model is
 * attached. The wave id and option id are fixed in the code. Both callbacks are empty, so neither
 * success nor failure changes any state or shows anything.
 */
package com.dravonex.light.ui.solution

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.dravonex.base.BaseBean
import com.dravonex.light.base.BaseVM
import com.dravonex.light.jetpack.reposity.FinishWaveRepository
import com.dravonex.light.network.HttpClient
import com.dravonex.light.network.RequestCallback
import com.dravonex.light.network.ResponseError
import com.dravonex.light.network.ResponseSuccess
import retrofit2.Response

class NormalVM : BaseVM() {

    /**
     * Given viewModelScope, which is cancelled when this view model is cleared.
     */
    private val repository: FinishWaveRepository =
        FinishWaveRepository(HttpClient.getService(), viewModelScope)

    override fun attach(savedInstanceState: Bundle?) {
        repository.finish("123", 12, object : RequestCallback<Response<BaseBean<Int>>> {
            override fun onSuccess(result: ResponseSuccess<Response<BaseBean<Int>>>) {

            }

            override fun onError(error: ResponseError) {

            }

        })

    }

}
