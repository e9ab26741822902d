/*
 * A router-reachable screen that sets its top bar title to the closure string. It hosts a
 * HabitFragment built with argument 1 inside fragment_container.
 */
package com.dravonex.light.ui.habbit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.R
import com.dravonex.light.ui.fragment.HabitFragment
import com.dravonex.light.widget.CommonTopBar

@Route(path = "/habiit/close")
class HabitCloseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_closure)
        // The top bar is looked up after setContentView, since it lives in that layout.
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.title_closure)
        // Added only on the first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, HabitFragment.getInstance(1))
                .commit()
    }
}
