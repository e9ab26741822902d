/*
 * Backs a screen listing the user's wave history. attach starts loadDates, which requests the
 * logged-in user's waves off the main thread and copies the result into waves on the main thread.
 * The adapter from adpterHistoryWave is built on that same waves list, so it shows whatever
 * loadDates has stored. Clicking a row opens the detail route with that wave and detail type 2. If
 * the data arrives before the adapter exists, the list is still filled and the adapter shows it
 * once it is created.
 */
package com.dravonex.light.ui.wave

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

class HistoryWaveVM(val context: Context) : BaseVM() {

    /**
     * This list is handed to the adapter as its data, so loadDates must change it in place instead
     * of replacing it.
     */
    val waves: MutableList<Wave> = ArrayList()

    var adapter: BaseQuickAdapter<Wave, BaseViewHolder>? = null

    /**
     * Shows only the day, for example 2021-03-05; the time of day is dropped.
     */
    val simpledateformat = SimpleDateFormat("yyyy-MM-dd")

    override fun attach(savedInstanceState: Bundle?) {
        loadDates()
    }

    fun adpterHistoryWave(): BaseQuickAdapter<Wave, BaseViewHolder> {
        adapter =
            object : BaseQuickAdapter<Wave, BaseViewHolder>(R.layout.item_record_history, waves) {
                override fun convert(helper: BaseViewHolder, item: Wave?) {
                    helper.setText(R.id.tv_record_name,item?.name)
                    // endTime is passed to Date(long), so it is read as epoch milliseconds. A null
                    // item throws here.
                    helper.setText(R.id.tv_record_time,simpledateformat.format(Date(item!!.endTime)))
                }
            }
        adapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // The position indexes waves directly, which holds because the adapter's data
                    // is this list.
                    val wave =
                        waves[position]

                    ARouter.getInstance().build("/wave/detail").withParcelable("intent_wave",wave)
                        .withInt("intent_detail_type",2).navigation()
                }
            }
        //空页面
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null)
        // The adapter shows this view when waves is empty, for example before the first load
        // finishes.
        adapter?.emptyView = view
        return adapter!!
    }

    fun loadDates() {
        // A null id throws here, before any request is sent.
        val id = LoginModel.get().getId()
        HttpClient.getService().getWaveHistory(id!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseYObserver<BaseBean<List<Wave>>>() {
                override fun onSuccess(response: BaseBean<List<Wave>>) {
                    if (response.isOK) {
                        // Clearing first makes a reload replace the rows instead of appending
                        // duplicates.
                        waves.clear()
                        waves.addAll(response.data)
                        // Skipped when the adapter has not been built yet.
                        adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtil.showToast(response.message)
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    /**
     * Returns a new manager on each call, so each RecyclerView gets its own.
     */
    fun getLayoutMangerWave(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }
}
