/*
 * Shows the details of a single wave passed in through intent extras. It builds `DetailWaveVM`
 * from the extras `type` and `wave` and the support fragment manager. It then sets the top bar
 * title and colour and hides the confirm button. The screen closes when the view model's
 * `isfinish` emits true.
 */
package com.dravonex.light.ui.wave

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.databinding.ActivityDetailWaveBinding
import com.dravonex.light.widget.CommonTopBar

@Route(path = "/wave/detail")
class DetailWaveActivity : BaseActivity<ActivityDetailWaveBinding, DetailWaveVM>() {

    var type: Int = 0
    private lateinit var wave: Wave
    override fun getViewModelClass(): Class<DetailWaveVM> = DetailWaveVM::class.java
    override fun getLayoutId(): Int = R.layout.activity_detail_wave
    override fun getVariableId(): Int = BR.vm

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("intent_wave_detail_id")
        // `getViewModelInstance` uses `type` and `wave`, so both are read from the intent before
        // `super.onCreate`.
        type = intent.getIntExtra("intent_detail_type", 0)
        // The `!!` throws if the intent was started without an "intent_wave" parcelable.
        wave = intent.getParcelableExtra("intent_wave")!!
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, which inflates the layout that these views belong to.
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource("小纠结")
        initCommonTopBar()
        findViewById<Button>(R.id.btn_light_ok).visibility = View.GONE
    }

    private fun initCommonTopBar() {
        findViewById<CommonTopBar>(R.id.commontopbar).setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.solar_background
            )
        )
    }

    override fun addObserver() {
        // Only a true value closes the screen; a false value is ignored.
        getViewModel().isfinish.observe(this, Observer {
            if (it) finish()
        })
        super.addObserver()
    }

    override fun getViewModelInstance(): DetailWaveVM {
        return DetailWaveVM(this, type, wave, supportFragmentManager)
    }
}
