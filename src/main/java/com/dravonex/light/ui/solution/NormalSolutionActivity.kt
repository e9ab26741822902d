/*
 * Shows the normal solution screen bound to a NormalVM, with the view model exposed to the layout
 * as the variable vm.
 */
package com.dravonex.light.ui.solution

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivitySolutionNormalBinding

/**
 * Inflates the normal solution layout through its binding, and passes 1 as the binding variable
 * id.
 */
@Route(path = "/solution/normal")
class NormalSolutionActivity :
    BaseActivity<ActivitySolutionNormalBinding, NormalVM>() {


    override fun getViewModelInstance(): NormalVM {
        // NormalVM needs no constructor arguments, so no intent extras are read here.
        return NormalVM()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_solution_normal
    }

    override fun getVariableId(): Int {
        // The layout reaches the view model through its vm variable.
        return BR.vm
    }

    override fun getViewModelClass(): Class<NormalVM> {
        return NormalVM::class.java
    }

}
