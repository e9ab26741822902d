/*
 * A full-screen activity, reached through the router path, that only shows the activity_expain
 * layout.
 */
package com.dravonex.light.ui.habbit

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.R
import com.dravonex.light.base.FullScreenActivity

@Route(path = "/path/expain")
class ExpainActivity : FullScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so it is already in place when the
        // FullScreenActivity setup runs.
        setContentView(R.layout.activity_expain)
        super.onCreate(savedInstanceState)
    }
}
