/*
 * Screen routed at /path/historywave that binds activity_historywave to a HistoryWaveVM through
 * the base activity's data binding, exposing it to the layout as vm.
 */
package com.dravonex.light.ui.wave

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityHistorywaveBinding

@Route(path = "/path/historywave")
class HistoryWaveActivity : BaseActivity<ActivityHistorywaveBinding, HistoryWaveVM>() {

    /**
     * The view model receives only this activity; the type read from the intent does not reach it.
     */
    override fun getViewModelInstance(): HistoryWaveVM {
        var type = intent.getIntExtra("intnet_wave_type", 0)
        return HistoryWaveVM(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun addObserver() {
        super.addObserver()
    }

    override fun getLayoutId() = R.layout.activity_historywave
    override fun getVariableId() = BR.vm
    override fun getViewModelClass() = HistoryWaveVM::class.java
}
