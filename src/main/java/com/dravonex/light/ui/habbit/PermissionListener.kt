/*
 * Callbacks reporting granted permissions, optionally as a list, and denied ones.
 */
package com.dravonex.light.ui.habbit

//监听回调
interface PermissionListener {
    //同意权限
    fun onGranted()
    fun onGranted(grantedPermission: MutableList<String>?)
    //拒绝授权
    fun onDenied(deniedPermission: MutableList<String>?)
}
