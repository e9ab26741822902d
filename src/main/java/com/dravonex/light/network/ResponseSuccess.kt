/*
 * Success arm of ResponseResult, holding the value that request()'s block returned.
 */
package com.dravonex.light.network

data class ResponseSuccess<T>(val data: T) : ResponseResult()
