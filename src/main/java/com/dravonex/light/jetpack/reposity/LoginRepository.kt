/*
 * Logs in with a username and password by handing the ApiService login call, with named arguments,
 * to the request extension on the CoroutineScope that BaseRepository holds; the callback is typed
 * for the Retrofit Response that wraps BaseBean<LoginResponse>.
 */
package com.dravonex.light.jetpack.reposity

import com.dravonex.base.BaseBean
import com.dravonex.light.base.BaseRepository
import com.dravonex.light.bean.resp.LoginResponse
import com.dravonex.light.network.ApiService
import com.dravonex.light.network.RequestCallback
import com.dravonex.light.network.request
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class LoginRepository(private val service: ApiService, scope: CoroutineScope) : BaseRepository(scope) {
    fun login(username:String,password:String,callback: RequestCallback<Response<BaseBean<LoginResponse>>>){
        scope.request(callback) { service.login(name = username, password = password) }
    }
}
