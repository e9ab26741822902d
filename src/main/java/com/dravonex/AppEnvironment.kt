/*
 * Holds app-wide mutable flags and a price, plus the constant MAX_FREE.
 */
package com.dravonex

class AppEnvironment {

    companion object{

        var APP_PRICE=50

        //是否在线
        var IsOnline = true

        const val MAX_FREE = 9

        var WEIXIN_OF_ME = false

    }
}
