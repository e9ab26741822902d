/*
 * Sealed, so a when over ResponseSuccess and ResponseError is exhaustive.
 */
package com.dravonex.light.network

sealed class ResponseResult
