package com.dravonex.light.ui.solution

import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityLoginBindingImpl

/**
 * Binds through the login binding type while inflating the normal solution layout, and passes 1 as
 * the binding variable id.
 */
class NormalSolutionActivity :
    BaseActivity<ActivityLoginBindingImpl, NormalVM>() {


    override fun getViewModelInstance(): NormalVM {
        return NormalVM()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_solution_normal
    }

    override fun getVariableId(): Int {
        return 1
    }

    override fun getViewModelClass(): Class<NormalVM> {
        return NormalVM::class.java
    }

}
