package com.dravonex.light.ui.login

import android.os.Bundle

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.common.LoginToMain
import com.dravonex.light.databinding.ActivityLoginBinding

/**
 * Login screen; it closes itself once the view model signals LoginToMain, and ignores every other
 * page status.
 */
@Route(path = "/login/login")
class LoginActivity : BaseActivity<ActivityLoginBinding,LoginVM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun addObserver() {
        getViewModel().toPage.observe(this, Observer {
            status->
            if (status is LoginToMain){
                this.finish()
            }
        })
        // The base observers are registered after this one.
        super.addObserver()
    }

    override fun getViewModelInstance(): LoginVM {
        return LoginVM(this)
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun getVariableId() = 1

    override fun getViewModelClass(): Class<LoginVM> {
        return LoginVM::class.java
    }

}
