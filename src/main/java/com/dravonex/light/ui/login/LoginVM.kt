/*
 * Backs the login screen: the text watchers and checkbox listener it hands out write username,
 * password and isCheck, which login() and loginWx() then read. Both login paths stop with a toast
 * until the privacy box is checked. login() sends the credentials through HttpClient on a new
 * thread, handles the reply on the main thread, saves the user into LoginModel and posts
 * LoginToMain to toPage, which LoginActivity observes to open the main screen. loginWx() creates
 * the shared WeChat API object on first use and sends it an authorization request.
 */
package com.dravonex.light.ui.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dravonex.base.BaseBean
import com.dravonex.light.AppApplication
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.resp.LoginResponse
import com.dravonex.light.common.LoginToMain
import com.dravonex.light.common.PageDefault
import com.dravonex.light.common.ToPageStatus
import com.dravonex.light.data.LoginModel
import com.dravonex.light.jetpack.reposity.LoginRepository
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.wxapi.WXEntryActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginVM(val context: Context) : BaseVM() {
    var isCheck: Boolean = false
    var username = ""
    var password = ""
    /**
     * Starts at PageDefault, which LoginActivity ignores; only a LoginToMain value makes it open
     * the main screen.
     */
    val toPage = MutableLiveData<ToPageStatus>(PageDefault)
    private val repository = LoginRepository(HttpClient.getService(), viewModelScope)
    val isRefreshing = SingleLiveEvent<Boolean>()
    override fun attach(savedInstanceState: Bundle?) {
    }

    fun jumpRegister() {
        ARouter.getInstance().build("/login/register").navigation()
    }

    /**
     * A type of 0 opens the privacy page and passes 0 as the intent_privacy_type extra; 1 opens
     * the web view page with no extra; any other value does nothing.
     */
    fun jumpPrivacy(type: Int) {
        when (type) {
            0 -> ARouter.getInstance()
                    .build("/home/privacy")
                    .withInt(
                            "intent_privacy_type",
                            type
                    )
                    .navigation()
            1 -> ARouter.getInstance()
                    .build("/home/privacywebview")
                    .navigation()
        }
    }


    /**
     * Each call makes a new listener; the one attached to the privacy checkbox keeps isCheck equal
     * to its checked state, which gates both login paths.
     */
    fun addCheckBoxChangListener(): CompoundButton.OnCheckedChangeListener {
        return object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isCheck = isChecked
            }
        }


    }

    fun login() {
        if (!isCheck) {

            ToastUtil.showToast(context.getString(R.string.tip_privacy_not_select))
            return
        }
        showLoading.value = true
        HttpClient.getService()
                .loginNew(name = username, password = password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<LoginResponse>>() {
                    override fun onSuccess(response: BaseBean<LoginResponse>) {
                        showLoading.value = false
                        // An OK reply with no data is treated as a bad username and only shows a
                        // toast.
                        if (response.isOK()) {
                            response.data?.let {
                                LoginModel.get().setUsername(it.name)
                                LoginModel.get().setId(it.id)
                                // Any positive ispay counts as paid, e.g. 1 gives true and 0 gives
                                // false.
                                LoginModel.get().setPay(it.ispay > 0)
                                LoginModel.get().loadHabbitGsonLocal()
                                // LoginActivity reacts to this value by opening MainActivity on a
                                // cleared task and finishing itself.
                                toPage.postValue(LoginToMain)
                            } ?: kotlin.run {
                                Toast.makeText(
                                        context,
                                        context.getString(R.string.tip_username_error),
                                        Toast.LENGTH_SHORT
                                ).show()
                            }

                        }else {
                            // A failed reply without a message clears the loading flag but shows
                            // nothing.
                            response.message?.let { ToastUtil.showToast(it) }
                        }
                    }

                    override fun onError(msg: String) {
                        showLoading.value = false
                        ToastUtil.showToast(msg)
                    }

                })

    }

    fun loginWx() {
        if (!isCheck) {

            ToastUtil.showToast(context.getString(R.string.tip_privacy_not_select))
            return
        }
        // The loading flag is set here; it is cleared only when WeChat is not installed.
        showLoading.value = true
        // The API object lives on AppApplication, so it is created only on the first call and
        // reused after that.
        if (AppApplication.api == null) {
            AppApplication.api = WXAPIFactory.createWXAPI(context, WXEntryActivity.WX_APPID, true);
        }
        val installed: Boolean = AppApplication.api?.isWXAppInstalled()!!
        if (!installed) {
            showLoading.value = false
            Toast.makeText(context, context.getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show()
        } else {
            // 将该app注册到微信
            AppApplication.api!!.registerApp(WXEntryActivity.WX_APPID);
            // 发送授权登陆信息
            val req: SendAuth.Req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            AppApplication.api!!.sendReq(req)
            // The main screen is requested as soon as the request is sent; this method does not
            // wait for the WeChat reply.
            toPage.postValue(LoginToMain)
        }
    }

    /**
     * Stores the whole field text after every edit, so username matches the last change seen by
     * the watcher.
     */
    fun usernameTextChangedListener(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                username = s.toString()
            }
        }
    }

    /**
     * Mirrors the password field the same way; login() sends this value as typed.
     */
    fun passwordTextChangeListener(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                password = s.toString()
            }
        }
    }


}
