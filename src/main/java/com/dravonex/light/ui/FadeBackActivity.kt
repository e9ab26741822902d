/*
 * Lets the user send a feedback message to the server. onCreate inflates the layout and shows or
 * hides ll_weixin. It then wires the submit button, which posts the typed text through HttpClient.
 * On success the field is cleared, a toast is shown and the screen closes.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.AppEnvironment
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.bean.req.RequestFadeback
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_fade_back.*

@Route(path = "/home/fadeback")
class FadeBackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be inflated before initView and the listener setup, because the
        // synthetic view references resolve against it.
        setContentView(R.layout.activity_fade_back)
        initView()
        initViewClickListenr()
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        // GONE rather than INVISIBLE, so the hidden row takes no layout space.
        if (AppEnvironment.WEIXIN_OF_ME) {
            ll_weixin.visibility = View.VISIBLE
        }else {
            ll_weixin.visibility = View.GONE
        }
    }

    private fun initViewClickListenr() {
        btn_fade_back.setOnClickListener {
            val edit = et_fade_content.text.toString()
            // toString never yields null, so only empty input is rejected here; whitespace-only
            // text is still sent.
            if (edit.isNullOrEmpty()) {
                Toast.makeText(this, "请填写留言内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val back = RequestFadeback()
            back.setUserid("-1")
            // The suffix is appended directly, so "hi" is sent as "hilight".
            back.setContent(edit+ "light")

            HttpClient.getService().faceBack(back)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                    override fun onSuccess(bean: BaseBean<Boolean>) {
                        et_fade_content.setText("")
                        ToastUtil.showToast(getString(R.string.tip_fade_back_sucess))
                        finish()
                    }

                    // The input is kept and the activity stays open, so the user can retry.
                    override fun onError(msg: String) {
                        ToastUtil.showToast(msg)
                    }

                })
        }
    }
}
