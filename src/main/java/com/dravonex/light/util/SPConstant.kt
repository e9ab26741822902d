/*
 * Holds the string keys for the stored user id and user name as compile-time constants.
 */
package com.dravonex.light.util

class SPConstant {
    companion object {
        const val KEY_USER_ID = "sp_user_id"
        const val KEY_USER_NAME = "sp_user_name"
    }
}
