/*
 * Runs the cloud backup actions. upladHabit sends the habit JSON kept by LoginModel, with the user
 * id, to the server. getHabiit first asks for confirmation in a dialog, and only then does
 * resyncFromNetwork fetch the server copy and replace the local one. Both requests subscribe on a
 * new thread, deliver on the main thread, and set showLoading to true before and false after, on
 * success and on error alike. Results and server messages reach the activity through showToast.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.req.RequestHabit
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setText

/**
 * The activity is kept to reach its supportFragmentManager for the dialog and to read strings.
 */
class CloudBakVM(val activiy: AppCompatActivity) : BaseVM() {

    override fun attach(savedInstanceState: Bundle?) {

    }

    val showToast = SingleLiveEvent<String>();

    fun getHabiit() {
        LDialog.init(activiy.supportFragmentManager)
            .setLayoutRes(R.layout.layout_common_dialog)
            .setGravity(Gravity.CENTER)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val message = activiy.getString(R.string.tip_dangerous)

                    holder.setText(R.id.title, message)

                    holder.getView<TextView>(R.id.positiveButton).setOnClickListener {

                        // The sync starts before the dialog closes; negativeButton only closes it.
                        resyncFromNetwork()
                        dialog.dismiss()
                    }

                    holder.getView<TextView>(R.id.negativeButton).setOnClickListener {
                        dialog.dismiss()
                    }

                }
            })
            .show()
    }

    fun resyncFromNetwork() {
        showLoading.postValue(true)

        // A user id must be present, since getId() is forced non-null here.
        HttpClient.getService().getUplaod(LoginModel.get().getId()!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(object : BaseYObserver<BaseBean<String>>() {
                override fun onSuccess(response: BaseBean<String>?) {
                    showLoading.postValue(false)
                    // Only code 200 counts as success; any other code shows the server's own
                    // message.
                    if (response!!.code == 200) {
                        showToast.postValue("同步成功")
                        // The fetched JSON is saved first and then loaded back, so the in-memory
                        // habits follow the stored copy.
                        LoginModel.get().saveHabbitGson(response.data)
                        LoginModel.get().loadHabbitGsonLocal()
                    } else {
                        showToast.postValue(response.message)
                    }

                }

                override fun onError(msg: String) {
                    showLoading.postValue(false)
                    Timber.e("error$msg")
                }
            })
    }

    fun upladHabit() {
        showLoading.postValue(true)
        // Pairs the locally kept habit JSON with the user id in one request body.
        val requestHabit = RequestHabit(LoginModel.get().getHabbitGson(), LoginModel.get().getId())
        HttpClient.getService().habitUpload(requestHabit)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
            .subscribe(object : BaseYObserver<BaseBean<Boolean>>() {
                override fun onSuccess(response: BaseBean<Boolean>?) {
                    showLoading.postValue(false)
                    // Code 200 shows a success toast; any other code passes the server's message
                    // through.
                    if (response!!.code == 200) {
                        showToast.postValue("上传成功")
                    } else {
                        showToast.postValue(response.message)
                    }

                }

                override fun onError(msg: String) {
                    showLoading.postValue(false)
                    Timber.e("error$msg")
                }
            })
    }


}
