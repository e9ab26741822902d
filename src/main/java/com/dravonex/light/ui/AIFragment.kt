/*
 * Builds the AI tab: three shortcut buttons, a two-image banner and a three-column Menu grid, all
 * leading to the chat or rewrite screens. onViewCreated looks up the views, assigns the banner
 * field, fills the banner through initBannerAdapter, then attaches the grid adapter. The grid's
 * click handler reads back the same list that the adapter renders.
 */
package com.dravonex.light.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.bean.Menu
import com.dravonex.light.ui.ai.AIChatActivity
import com.dravonex.light.ui.ai.RewriteActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class AIFragment() : Fragment() {

	/**
	 * Backing data for the grid adapter, which the click handler also indexes by adapter position,
	 * so both must stay in step.
	 */
	var list: MutableList<Menu> = ArrayList<Menu>()
	/**
	 * Assigned in onViewCreated before initBannerAdapter runs, and reading it earlier throws.
	 */
	lateinit var banner: Banner<String, BannerImageAdapter<String>>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_ai, null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val hb_ai_chat = view.findViewById<com.dravonex.light.widget.HomeButtonView>(R.id.hb_ai_chat)
		val hb_ai_xuxie = view.findViewById<com.dravonex.light.widget.HomeButtonView>(R.id.hb_ai_xuxie)
		val hb_ai_rewrite = view.findViewById<com.dravonex.light.widget.HomeButtonView>(R.id.hb_ai_rewrite)
		banner = view.findViewById(R.id.banner)

		// The chat shortcut goes through the role list, which then launches the chat with the
		// chosen rule.
		hb_ai_chat.setOnClickListener { startActivity(Intent(activity, AIRuleListActivity::class.java)) }
		// The two RewriteActivity shortcuts differ only in the mode argument: 0 here and 1 below,
		// the same values that grid ids 2 and 3 use.
		hb_ai_rewrite.setOnClickListener {
			RewriteActivity.start(requireContext(), 0)
		}
		hb_ai_xuxie.setOnClickListener {
			RewriteActivity.start(requireContext(), 1)
		}

		initBannerAdapter()

		val adapter = object : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_menu_ai, list) {
			override fun convert(helper: BaseViewHolder, item: Menu) {
				helper.setText(R.id.tv_menu, item.name)
				helper.setImageResource(R.id.iv_menu, item.resource)
			}
		}
		view.findViewById<RecyclerView>(R.id.listview).setAdapter(adapter)
		view.findViewById<RecyclerView>(R.id.listview).setLayoutManager(GridLayoutManager(activity, 3))
		// Dispatches on the Menu id, not the position: id 1 opens the chat with no rule, ids 2 and
		// 3 map to rewrite modes 0 and 1, and any other id does nothing.
		adapter.setOnItemClickListener { _, _, position ->
			when(list[position].id){
				1-> startActivity(Intent(activity, AIChatActivity::class.java))
				2-> RewriteActivity.start(requireContext(), 0)
				3-> RewriteActivity.start(requireContext(), 1)
			}
		}
		super.onViewCreated(view, savedInstanceState)
	}

	// 添加Banner适配器的方法
	private fun initBannerAdapter() {
		// 准备Banner图片数据
		val imageList = ArrayList<String>()
		// 网络图片地址
		imageList.add("https://images.example/banner1.png")
		imageList.add("https://images.example/banner2.png")

		// 创建适配器并设置给Banner
		banner.setAdapter(object : BannerImageAdapter<String>(imageList) {
			// Called for each page: Glide draws the image with a 30-pixel corner radius into the
			// holder's ImageView. The chain after setAdapter ties the banner to this fragment's
			// lifecycle and adds a circle indicator.
			override fun onBindView(
				holder: BannerImageHolder,
				data: String,
				position: Int,
				size: Int
			) {
				// 使用Glide加载圆角图片
				Glide.with(holder.itemView)
					.load(data)
					.apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
					.into(holder.imageView)
			}
		}).addBannerLifecycleObserver(this)
			.setIndicator(CircleIndicator(activity))
	}

	companion object {
		fun getInstance(): AIFragment {
			return AIFragment()
		}
	}
}
