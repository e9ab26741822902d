/*
 * Holds the registration form state and sends it to the server. The listener objects returned
 * below write username, password and isCheck as the user types or toggles the checkbox.
 * registerUser then checks those fields in a fixed order and stops at the first failure with a
 * toast. Only a fully valid form reaches the register request, and a successful request navigates
 * to the login route.
 */
package com.dravonex.light.ui.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegsterVM(val context: Context) : BaseVM() {
    /**
     * Starts false, so registration is refused until the checkbox listener reports a checked
     * state.
     */
    var isCheck: Boolean = false
    var username: String = ""
    var password: String = ""
    var errorMsgLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()


    override fun attach(savedInstanceState: Bundle?) {

    }

    /**
     * Checks run in this order: privacy accepted, username not blank, password not blank, username
     * at least 7 characters, password 8 to 15 characters inclusive. For example, a 6-character
     * username stops at the username length toast, and a 16-character password is rejected while a
     * 15-character one passes.
     */
    fun registerUser() {
        if (!isCheck) {
           ToastUtil.showToast(context.getString(R.string.tip_privacy_not_select))
            return
        }
        if (username.isBlank()) {
            Toast.makeText(context, R.string.please_input_uername, Toast.LENGTH_SHORT).show()
            return
        }
        if (password.isBlank()) {
            Toast.makeText(context, R.string.please_input_password, Toast.LENGTH_SHORT).show()
            return
        }
        if (username.length < 7) {
            Toast.makeText(context, R.string.please_reigster_username, Toast.LENGTH_SHORT).show()
            return
        }
        if (password.length < 8 || password.length > 15) {
            Toast.makeText(context, R.string.please_reigster_password, Toast.LENGTH_SHORT).show()
            return
        }
        // The request runs on a new thread and its callbacks are delivered on the main thread, so
        // the toasts and navigation below run on the UI thread.
        HttpClient.getService().register(username, password)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseYObserver<BaseBean<Boolean>>(){
               override fun onSuccess(response: BaseBean<Boolean>?) {
                    // A response flagged OK shows the success toast and opens the login route;
                    // otherwise the server's message becomes the toast text and the screen stays
                    // open.
                    if(response!!.isOK){
                        Toast.makeText(context, R.string.register_success, Toast.LENGTH_SHORT).show()
                        ARouter.getInstance().build("/login/login").navigation()
                    } else {
                        Toast.makeText(context, response.message,Toast.LENGTH_SHORT).show()
                    }
               }

                override fun onError(msg: String?) {
                    ToastUtil.showToast(msg)
                }

            })
    }

    /**
     * Type 0 opens the privacy route with the type passed as an extra, type 1 opens the web-view
     * route, and any other value does nothing.
     */
    fun jumpPrivacy(type: Int) {
        when (type) {
            0 -> ARouter.getInstance().build("/home/privacy").withInt("intent_privacy_type", type)
                .navigation()

            1 -> ARouter.getInstance().build("/home/privacywebview").navigation()
        }
    }

    fun addCheckBoxChangListener(): CompoundButton.OnCheckedChangeListener {
        return object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                this@RegsterVM.isCheck = isChecked;
            }
        }
    }

    /**
     * Only afterTextChanged does any work: it copies the field's full text into username, and the
     * other two callbacks are left empty.
     */
    fun usernameTextChangedListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@RegsterVM.username = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
    }

    fun passwordTextChangeListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@RegsterVM.password = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
    }
}
