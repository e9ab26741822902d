/*
 * Hosts option editing for the wave whose id comes in the "intent_wave_id" extra, or an empty id
 * when that extra is absent. The back arrow is hidden and key presses are not passed on. The
 * screen closes only after the VM reports a successful save, and then announces it with a local
 * "intent_broad_cast" broadcast.
 */
package com.dravonex.light.ui.wave

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityWaveOptionBinding
import com.dravonex.light.widget.CommonTopBar

@Route(path = "/wave/option")
class CreateWaveOptionActivity : BaseActivity<ActivityWaveOptionBinding, CreateWaveOptionVM>() {
    override fun getLayoutId() = R.layout.activity_wave_option

    override fun getVariableId() = BR.vm

    override fun getViewModelClass() = CreateWaveOptionVM::class.java

    override fun getViewModelInstance() = CreateWaveOptionVM(intent.getStringExtra("intent_wave_id")
            ?: "", this, supportFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CommonTopBar>(R.id.commontopbar).setLeftVisibility(View.GONE)
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(R.string.wave_save)
    }

    /**
     * Every key, back included, returns false without calling super, so Activity's default back
     * handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun addObserver() {

        getViewModel().isFinish.observe(this, {
            // A false value leaves the screen open.
            if (it) {
                finish()
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("intent_broad_cast"))
            }
        })
    }
}
