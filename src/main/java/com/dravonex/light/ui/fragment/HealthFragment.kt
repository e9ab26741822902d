/*
 * Shows a list of Health entries, starting with one hard-coded entry, with each row bound to the
 * entry's name.
 */
package com.dravonex.light.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.bean.Health

class HealthFragment : Fragment() {
    companion object {
        fun getInstance() : Fragment = HealthFragment()
    }
    /**
     * The adapter reads this list directly, so changes to it appear after a notify call on the
     * adapter.
     */
    val health = mutableListOf(Health("我脚有点疼"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_health, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
     fun initAdapter(){
         // Built in onViewCreated because view!! is only non-null once onCreateView has returned.
         view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = object : BaseQuickAdapter<Health, BaseViewHolder>(R.layout.item_health_item, health){
            override fun convert(helper: BaseViewHolder, item: Health?) {
                helper.setText(R.id.tv_name, item?.name)
            }
        }
         view!!.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity))
    }
}
