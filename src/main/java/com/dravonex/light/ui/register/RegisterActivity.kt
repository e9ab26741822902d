/*
 * Sets up the registration screen: it binds a RegsterVM to the layout as the vm variable, limits
 * both text fields to ASCII letters and digits by swapping in a key listener, and shows or hides a
 * loading overlay whenever the view model's showLoading value changes.
 */
package com.dravonex.light.ui.register

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityRegisterBinding
import com.dravonex.light.util.LoadingUtils

@Route(path = "/login/register")
class RegisterActivity :
    BaseActivity<ActivityRegisterBinding, RegsterVM>() {
    override fun getViewModelInstance(): RegsterVM {
        return RegsterVM(this)
    }

    override fun getVariableId(): Int = BR.vm

    override fun getViewModelClass(): Class<RegsterVM> {
        return RegsterVM::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The key listener rejects any typed character outside regular, so spaces and symbols
        // never reach the field; it also reports the password variation as the input type.
        findViewById<EditText>(R.id.et_username).keyListener = object:DigitsKeyListener(){
            override fun getInputType(): Int {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            override fun getAcceptedChars(): CharArray {
                return regular.toCharArray()
            }
        }

        findViewById<EditText>(R.id.et_password).keyListener = object:DigitsKeyListener(){
            override fun getInputType(): Int {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            override fun getAcceptedChars(): CharArray {
                return regular.toCharArray()
            }
        }
    }

    /**
     * The loading observer is registered before the base class adds its own observers; as? yields
     * null instead of throwing if the binding root is not a ViewGroup.
     */
    override fun addObserver() {
       getViewModel().showLoading.observe(this, Observer {
           LoadingUtils.loading(it, this.viewDataBinding.root as? ViewGroup)
       })
        super.addObserver()
    }

    /**
     * Sixty-two accepted characters: 26 upper-case letters, 26 lower-case letters and 10 digits.
     */
    val regular = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
    
}
