/*
 * Shows a list of Wave items fetched from the network for the type passed in the arguments, and
 * filters it by the text typed into etSearch. originDates keeps the last full server result, and
 * showDates holds the rows on screen. The adapter is given showDates itself, so each path changes
 * that list in place and then calls notifyDataSetChanged. loadDate runs when the view is created
 * and again each time the local "intent_broad_cast" broadcast arrives. searchResult and
 * toggleSearchStatus rebuild showDates from originDates, and all of them need the adapter assigned
 * in onViewCreated first.
 */
package com.dravonex.light.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_tab_index.*
import kotlinx.android.synthetic.main.fragment_tab_index.view.*

class TabIndexFragment : Fragment() {
    companion object {
        /**
         * The type is stored under "frag_id" and read back in onCreateView, so getInstance(2)
         * makes loadDate request getWaveList(2).
         */
        fun getInstance(type: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("frag_id", type)
            val fragment = TabIndexFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The type is read here, before onViewCreated calls loadDate with it, and a missing key
        // gives 0.
        type = arguments?.getInt("frag_id", 0)!!
        return inflater.inflate(R.layout.fragment_tab_index, null)
    }

    // originDates is replaced only by a successful load, and showDates is always rebuilt from it
    // rather than from itself, so clearing a search restores every item.
    var originDates: MutableList<Wave> = mutableListOf()
    var showDates: MutableList<Wave> = mutableListOf()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.recyerview.layoutManager = LinearLayoutManager(activity)
        // Each row shows only the item's name, which must be non-null.
        adapter = object : BaseQuickAdapter<Wave, BaseViewHolder>(R.layout.item_habbit_vertical, showDates) {
            override fun convert(helper: BaseViewHolder, item: Wave?) {
                helper.setText(R.id.tvName, item?.name!!)
            }
        }
        view.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The filter reruns after every edit, including deletions down to empty text,
                // which restores the full list.
                searchResult(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        view.tv_Cancel_Search.setOnClickListener {
            toggleSearchStatus(false)
        }
        // The position indexes showDates, so while a search is active it refers to the filtered
        // row, not to originDates.
        adapter.setOnItemClickListener { _, _, position ->
            val wave = showDates[position]
            if (wave != null) {
                ARouter.getInstance().build("/wave/detail")
                    .withInt("intent_detail_type", 0)
                    .withParcelable("intent_wave", wave)
                    .navigation()
            }
        }

        view.recyerview.adapter = adapter
        // loadDate comes after the adapter is assigned because its success path calls
        // notifyDataSetChanged on the lateinit adapter.
        loadDate()
        registerReloadReceiver()
    }

    var broadcastManager: LocalBroadcastManager? = null
    fun registerReloadReceiver() {
        // A recreated view registers again, so the registration of the view before is dropped first.
        broadcastManager?.unregisterReceiver(reloadReceiver)
        broadcastManager = LocalBroadcastManager.getInstance(activity!!)
        val filter = IntentFilter()
        filter.addAction("intent_broad_cast")
        broadcastManager!!.registerReceiver(reloadReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the last registration made in registerReloadReceiver, so no reload reaches
        // the fragment after it is destroyed.
        broadcastManager?.unregisterReceiver(reloadReceiver)
    }

    lateinit var adapter: BaseQuickAdapter<Wave, BaseViewHolder>

    // Matching is a case-sensitive substring test that keeps server order, so names "Sea" and "sea
    // wave" with keyword "sea" leave only "sea wave".
    fun searchResult(keyword: String) {
        if (TextUtils.isEmpty(keyword))  {
            showDates.clear()
            showDates.addAll(originDates)
        } else {
            showDates.clear()
            originDates.forEach {
                if (it.name!!.contains(keyword)) {
                    showDates.add(it)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    // Reloads the list whenever the local broadcast arrives
    val reloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The intent's contents are ignored, and any broadcast with this action triggers a full
        // reload.
        override fun onReceive(context: Context?, intent: Intent) {
            loadDate()
        }
    }

    // The request runs on a new thread and the result is handled on the main thread. A non-OK
    // response leaves both lists untouched. A success resets showDates to the full list, so a
    // keyword still in etSearch is not reapplied until its text changes.
    fun loadDate() {
        HttpClient.getService()
            .getWaveList(type)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseYObserver<BaseBean<List<Wave>>>() {
                override fun onSuccess(response: BaseBean<List<Wave>>) {
                    if (response.isOK) {
                        originDates.clear()
                        originDates.addAll(response.data!!)
                        showDates.clear()
                        showDates.addAll(originDates)
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    // Passing true only shows the search bar, while false also resets the rows to the full list
    // before hiding it.
    fun toggleSearchStatus(visibility: Boolean) {
        Log.d("TAG", "toggleSearch Status")
        if (visibility) {
            ll_search.visibility = View.VISIBLE
        } else {
            showDates.clear()
            showDates.addAll(originDates)
            adapter.notifyDataSetChanged()
            ll_search.visibility = View.GONE
        }
    }
}
