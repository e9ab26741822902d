/*
 * Failure arm of ResponseResult; request() puts the caught exception here.
 */
package com.dravonex.light.network

data class ResponseError(val t: Throwable?) : ResponseResult()
