/*
 * Gives AI screens two gated request paths and a shared loading dialog. consume() posts a consume
 * request for the logged-in user, then either calls the subclass's onConsumeSuccess or shows a
 * dialog that leads to MyPayV2Activity. rule() first gets a Baidu token, stored or newly fetched,
 * then checks the text with the rule service and calls onRuleSuccess only when it passes.
 * Subclasses implement both callbacks and start either path from their own UI, and the progress
 * overrides keep one LoadingDialog in loadingDialog between show and hide.
 */
package com.dravonex.light.ui.ai

import android.content.Intent
import android.view.Gravity
import android.widget.Toast

import com.dravonex.base.BaseActivityMVC
import com.dravonex.base.BaseBean
import com.dravonex.base.BaseYObserver
import com.dravonex.light.R
import com.dravonex.light.bean.req.RequestAIConsume
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.HttpClient
import com.dravonex.light.rule.BaiduManager
import com.dravonex.light.rule.RuleManager
import com.dravonex.light.rule.RuleResponse
import com.dravonex.light.ui.MyPayV2Activity
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.LoadingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

/*
*
*当返回true的时候，说明你现在是AI的会员或者有积分，
* 回调 onConsumeSuccess 让用户触发后续事件
* 返回false会自动处理&弹出对话框
*/
abstract class AIConsumeActivity : BaseActivityMVC() {

    /**
     * Called on the main thread when the consume response is OK and its data is true.
     */
    abstract fun onConsumeSuccess()

    /**
     * Receives the same text that was passed to rule(), once the check returns conclusionType 1.
     */
    abstract fun onRuleSuccess(str: String)

    var loadingDialog: LoadingDialog? = null

    /**
     * Creates and shows a dialog only when none is held, so repeated calls before
     * hideProgressDialog never stack a second dialog.
     */
    override fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createNormalDialog(this, "正在加载中...")
            loadingDialog!!.show()
        }
        super.showProgressDialog()
    }

    /**
     * Dismissing and clearing the field lets the next showProgressDialog build a fresh dialog;
     * with none held, only the super call runs.
     */
    override fun hideProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        super.hideProgressDialog()
    }

    /**
     * Sends value 1 with isIsadd false for the user id from LoginModel. A non-OK response shows a
     * failure toast, and an OK one with data false opens the no-pay dialog instead of the
     * callback.
     */
    fun consume(){
        HttpClient.getService().consume(RequestAIConsume().apply {
            userid = LoginModel.get().getId()
            value = 1
            isIsadd = false
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :BaseYObserver<BaseBean<Boolean>>(this,false){
            override fun onSuccess(o: BaseBean<Boolean>) {
                if (o.isOK()){
                    if (o.data) onConsumeSuccess() else showNoAiDialog()
                } else{
                    ToastUtil.showToast("查询失败")
                }
            }

            override fun onError(msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
    }

    /**
     * The dialog is centered at 95% of the screen width; its btn_Jump starts MyPayV2Activity and
     * then dismisses the dialog.
     */
    private fun showNoAiDialog() {
        LDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.layout_no_pay)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.95f)
            .setVerticalMargin(0.015f)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setOnClickListener(R.id.btn_Jump) {
                        val intent = Intent(it?.context, MyPayV2Activity::class.java)
                        startActivity(intent)
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }


    fun rule(str: String) {
        val baiduToken = LoginModel.get().getBaiduToken()
        // Without a stored token, or with one older than 15 days, one is fetched and stored with
        // its time first, as SplashActivity.requestBaiduToken does.
        val service = RuleManager.getInstance().service
        val currentTimeMillis = System.currentTimeMillis()
        // Fifteen days is 1000 × 60 × 60 × 24 × 15 = 1,296,000,000 ms; because the test is >=, a
        // token stored exactly that long ago also counts as expired.
        val token = if (baiduToken.isNullOrEmpty() || currentTimeMillis - LoginModel.get().getBaiduTokenTime() >= 1000L * 60 * 60 * 24 * 15)
            service.getToken("client_credentials", BaiduManager.client_id, BaiduManager.client_secre).map {
                // The stored time is the moment rule() began, captured before the request, and it
                // is written before the token; map returns the token itself so the flatMap below
                // receives it.
                LoginModel.get().setBaiduTokenTime(currentTimeMillis)
                it.access_token.also(LoginModel.get()::setBaiduToken)
            } else Observable.just(baiduToken)
        // The token and rule requests are chained and subscribed only inside this branch, with the
        // work on a new thread and the results on the main thread.
        if (baiduToken != null) {
            val rule = token.flatMap { service.rule(str, it) }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
            rule.subscribe(object : BaseYObserver<RuleResponse>(this, true) {
                override fun onSuccess(o: RuleResponse) {
                    //conclusionType 为 1 表示审核通过
                    if (o.conclusionType == 1) onRuleSuccess(str) else Toast.makeText(this@AIConsumeActivity, "发送失败,存在敏感不合规词汇", Toast.LENGTH_SHORT).show()
                }

                // Errors from either the token fetch or the rule request land here, since both are
                // in one chain.
                override fun onError(msg: String?) {
                    Toast.makeText(this@AIConsumeActivity, msg, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

}
