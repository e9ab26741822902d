/*
 * Routed at /login/userinfo, it builds a UserInfoVM with itself as context and binds it into the
 * activity_user_info layout as the vm variable.
 */
package com.dravonex.light.ui.login

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityLoginBinding

@Route(path = "/login/userinfo")
class UserInfoActivity : BaseActivity<ActivityLoginBinding,UserInfoVM>() {
    override fun getViewModelInstance(): UserInfoVM {
     return UserInfoVM(this)
    }

    override fun getLayoutId() = R.layout.activity_user_info

    override fun getVariableId() = BR.vm

    override fun getViewModelClass(): Class<UserInfoVM>  = UserInfoVM::class.java
}
