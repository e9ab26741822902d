/*
 * Hosts the cloud backup screen under the route "/cloud/bak". It binds CloudBakVM to the layout as
 * the vm variable and shows each message posted to showToast as a short toast.
 */
package com.dravonex.light.ui

import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityCloudBakBindingImpl

@Route(path = "/cloud/bak")
class CloudBakActivity : BaseActivity<ActivityCloudBakBindingImpl, CloudBakVM>() {

    override fun getViewModelInstance(): CloudBakVM {
        // The view model is given this activity, which it uses for the fragment manager of its
        // dialog and for string resources.
        return CloudBakVM(this)
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun getViewModelClass(): Class<CloudBakVM> {
        return CloudBakVM::class.java

    }

    override fun addObserver() {
        super.addObserver()
        getViewModel().showToast.observe(this){
            Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_cloud_bak
    }


}
