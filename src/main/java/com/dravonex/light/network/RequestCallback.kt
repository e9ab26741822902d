package com.dravonex.light.network

/**
 * request() calls these on Dispatchers.Main, so implementations may touch UI.
 */
interface RequestCallback<T> {

    /**
     * request response successed
     */
    fun onSuccess(result: ResponseSuccess<T>)

    /**
     * request response failed
     */
    fun onError(error: ResponseError)
}
