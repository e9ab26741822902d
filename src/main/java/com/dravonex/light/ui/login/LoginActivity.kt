package com.dravonex.light.ui.login

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.common.LoginToMain
import com.dravonex.light.databinding.ActivityLoginBinding
import com.dravonex.light.ui.MainActivity

/**
 * Login screen; once the view model signals LoginToMain it opens the main screen in place of every
 * screen left below (logout finished the old one) and closes itself, and ignores every other page
 * status.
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
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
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

    override fun getVariableId() = BR.vm

    override fun getViewModelClass(): Class<LoginVM> {
        return LoginVM::class.java
    }

}
