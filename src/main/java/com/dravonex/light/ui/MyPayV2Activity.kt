/*
 * Shows a VIP purchase screen with a three-column grid of benefit tiles and a three-column grid of
 * plans. Tapping a plan stores it in selectPayOption and redraws the grid to highlight it. The
 * confirm button opens a bottom sheet offering Alipay or WeChat Pay for that plan. Alipay first
 * fetches order info from the server and passes it to realPay, while a finished WeChat payment
 * arrives as a broadcast whose receiver calls payNotify. payNotify reports the plan type to the
 * server and, on a true result, marks the user as paid and closes the screen.
 */
package com.dravonex.light.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.AppConstant
import com.dravonex.AppEnvironment
import com.dravonex.base.BaseBean
import com.dravonex.base.BaseView
import com.dravonex.healthy.wxapi.EasyWxPay
import com.dravonex.light.R
import com.dravonex.light.bean.req.PayResponse
import com.dravonex.light.bean.req.RequestPay
import com.dravonex.light.bean.req.RequestPayNotify
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil
import com.dravonex.pay.BasePayActivity
import com.dravonex.pay.PayOption
import com.dravonex.pay.VIPOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

class MyPayV2Activity : BasePayActivity(), BaseView {
    override fun getcontentView(): Int {
        return R.layout.activity_pay_v2
    }

    override fun showProgressDialog() {
    }

    override fun hideProgressDialog() {
    }

    override fun onError(result: BaseBean<Any>) {
    }

    override fun getPrice(): Int {
        return AppEnvironment.APP_PRICE
    }

    /**
     * Stays null until a plan is tapped; while it is null, the confirm button, the WeChat option
     * and payNotify all do nothing.
     */
    var selectPayOption:PayOption? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btnOK).setOnClickListener {
            // With no plan chosen the tap is ignored, so the payment dialog never opens without a
            // price.
            selectPayOption?.let {
                startPayDialog(it.price,LoginModel.get().getId())
            }
        }

        // These three tiles only display text; every content string is empty, so only the title
        // lines show anything.
        val mDatas = ArrayList<VIPOption>()
        mDatas.add(VIPOption(getString(R.string.vip_tip1),""))
        mDatas.add(VIPOption(getString(R.string.vip_tip2),""))
        mDatas.add(VIPOption(getString(R.string.vip_tip4),""))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = object : BaseQuickAdapter<VIPOption, BaseViewHolder>(R.layout.item_vip_opton, mDatas) {
            override fun convert(helper: BaseViewHolder, item: VIPOption) {
                helper.setText(R.id.tv_option_name, item.title)
                helper.setText(R.id.tv_option_content, item.content)
            }
        }

        val mList = ArrayList<PayOption>()
        mList.add(PayOption(getString(R.string.tip_monght),AppConstant.App_PRICE_1,1))
        mList.add(PayOption(getString(R.string.tip_season),AppConstant.App_PRICE_2,2))
        mList.add(PayOption(getString(R.string.tip_year),AppConstant.App_PRICE_3,3))

        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = GridLayoutManager(this, 3)
        val adapter = object : BaseQuickAdapter<PayOption, BaseViewHolder>(R.layout.item_pay_option, mList) {
            // Items are matched by title, not by identity, so two plans sharing a title would both
            // be highlighted; before any selection, every item gets the grey background.
            override fun convert(helper: BaseViewHolder, item: PayOption?) {
                if(selectPayOption != null){
                    if(item?.title == selectPayOption?.title){
                        helper.setBackgroundRes(R.id.ll_pay_option,R.drawable.shape_orange_r16dp)
                    }else{
                        helper.setBackgroundRes(R.id.ll_pay_option,R.drawable.shape_grey_r4dp_bg)
                    }
                }else{
                    helper.setBackgroundRes(R.id.ll_pay_option,R.drawable.shape_grey_r4dp_bg)
                }
                helper.setText(R.id.tv_pay_option_name, item?.title)
                helper.setText(R.id.tv_pay_option_price, "¥${item?.price}")
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter
        // Stores the tapped plan, then rebinds every row so the previously highlighted item loses
        // its orange background.
        adapter.setOnItemClickListener { adapter, view, position ->
            selectPayOption = mList[position]
            adapter.notifyDataSetChanged()
        }
        // Sent once a WeChat payment has completed
        val filter = IntentFilter("com.action.onWeixinPaySuccess")
        // Registered as not exported, so other apps cannot trigger payNotify through this action;
        // onDestroy must unregister it.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The price feeds only the Alipay path; the WeChat branch reads the price from selectPayOption
     * again.
     */
    private fun startPayDialog(price: Int,id:String?){
        LDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.layout_select_pay)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(0.95f)
                .setVerticalMargin(0.015f)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.setOnClickListener(R.id.tv_alipay) {
                            dialog.dismiss()
                            startAliPay(price,id)
                        }
                        holder.setOnClickListener(R.id.tv_weixinpay){
                            dialog.dismiss()
                            selectPayOption?.let {
                                // Multiplies the plan price by 100 before converting it to a
                                // string, so a price of 30 is sent as "3000".
                                EasyWxPay.startPay((it.price * 100).toString(),this@MyPayV2Activity,this@MyPayV2Activity)
                            }
                        }
                    }
                })
                .show()
    }

    /**
     * The server request carries the id from LoginModel rather than userId; userId is only
     * forwarded to realPay along with the returned orderInfo.
     */
    override fun startAliPay(price: Int,userId: String?) {
        HttpClient.getService()
                .pay(RequestPay(price.toString(), LoginModel.get().getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<PayResponse>>() {
                    override fun onSuccess(result: BaseBean<PayResponse>) {
                        // result.data is read without a null check, so the response must contain
                        // data for realPay to receive an order string.
                        realPay(userId, result.data.orderInfo)
                    }


                    override fun onError(msg: String) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

    /**
     * The argument is passed to the server as-is, paired with the type number of the selected plan
     * (1, 2 or 3 from the list built in onCreate).
     */
    override fun payNotify(type: String?) {
        // Bails out if no plan is selected, which also makes the !! on the next statement unable
        // to fail here.
        selectPayOption?:return
        HttpClient.getService()
                .payNotify(RequestPayNotify(type, selectPayOption!!.type))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<Boolean>>(this,true) {
                    override fun onSuccess(result: BaseBean<Boolean>?) {
                        // Success requires both a response and a data value of true; any other
                        // outcome shows the server message and leaves the screen open.
                        if (result != null && result.data) {
                            LoginModel.get().getId()
                            // Records the purchase locally before finish(), so screens reached
                            // afterwards can see that the user has paid.
                            LoginModel.get().setPay(true)
                            finish()
                        } else ToastUtil.showToast(result?.message)

                    }


                    override fun onError(msg: String) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

    override fun onDestroy() {
        // Paired with the registration in onCreate; since that registration runs every time
        // onCreate does, this call always has a receiver to remove.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    var broadcastReceiver: BroadcastReceiver = object  : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // The current user id is what gets passed to payNotify as its type argument; the
            // intent's contents are not read.
            val type = LoginModel.get().getId()
            if(selectPayOption != null){
                payNotify(type!!)
            }
        }
    }
}
