/*
 * Shows the wave-creation screen: it builds CreateWaveVM from this activity and the
 * "intnet_wave_type" extra, binds it as the layout's vm variable, and sets the top bar's right
 * text. Observers then copy the VM's endTime and tipText into two text views and close the screen
 * when isFinish emits.
 */
package com.dravonex.light.ui.wave

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityCreateWaveBinding
import com.dravonex.light.widget.CommonTopBar

@Route(path = "/wave/create")
class CreateWaveActivity : BaseActivity<ActivityCreateWaveBinding, CreateWaveVM>() {

    override fun getLayoutId() = R.layout.activity_create_wave

    override fun getVariableId() = BR.vm

    override fun getViewModelClass() = CreateWaveVM::class.java
    /**
     * A missing type extra gives 0, and the value is logged before it reaches the VM.
     */
    override fun getViewModelInstance() = CreateWaveVM(this, intent.getIntExtra("intnet_wave_type", 0).also { Log.d("TAG", "getviemdoel$it") })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(R.string.wave_create)
    }


    override fun addObserver() {
        getViewModel().endTime.observe(this, { findViewById<TextView>(R.id.tv_end_time).text = it })
        getViewModel().tipText.observe(this, { findViewById<TextView>(R.id.tv_wave_title).text = it })
        // Any emitted value closes the screen, false included.
        getViewModel().isFinish.observe(this, {
            finish()
        })
        super.addObserver()
    }

}
