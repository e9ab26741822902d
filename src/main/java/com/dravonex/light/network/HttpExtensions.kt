/*
 * Runs block on the dispatcher (IO by default) in the given scope, then switches to Main to report
 * the result or failure to the callback.
 */
package com.dravonex.light.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun <T> request(
    scope: CoroutineScope,
    callback: RequestCallback<T>? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    handler: CoroutineExceptionHandler? = null, block: suspend CoroutineScope.() -> T
): Job = scope.launch(dispatcher) {
    // Only Exception subclasses are caught.
    try {
        val result = block()
        withContext(Dispatchers.Main) {
            callback?.onSuccess(ResponseSuccess(result))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Timber.e("Http Request Exception message %s",e.message)
        withContext(Dispatchers.Main) {
            // Because the exception is caught here, the scope's own handler never sees it. The
            // handler passed in is therefore called directly, before onError.
            handler?.handleException(this.coroutineContext,e)
            callback?.onError(ResponseError(e))
        }
    }
}
