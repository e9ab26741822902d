package com.dravonex.light.base

import com.dravonex.light.network.RequestCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A repository whose requests run in the scope it is given, so they stop with their view model.
 */
open class BaseRepository(protected val scope: CoroutineScope) {
    /**
     * This is an extension on any scope, so the caller chooses where the request runs; the
     * callback may be null.
     */
    protected fun <T> CoroutineScope.request(callback: RequestCallback<T>?, block: suspend CoroutineScope.() -> T): Job =
        com.dravonex.light.network.request(this, callback, block = block)
}
