/*
 * Base for the view models used by BaseActivity and BaseFragment. showLoading carries loading
 * events, and attach receives the saved state after creation.
 */
package com.dravonex.light.base

import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import com.dravonex.light.util.CommonUtil

/**
 *
 * view model base settings for app
 */
abstract class BaseVM : AndroidViewModel(CommonUtil.app) {
    val showLoading = SingleLiveEvent<Boolean>()

    abstract fun attach(savedInstanceState: Bundle? = null)

}
