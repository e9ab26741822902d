/*
 * Shows a fixed list of chat roles and opens the chat screen with the chosen role. onCreate sets
 * the layout and title, fills the list through initDate, then builds an adapter over that same
 * list. Because the adapter shares the list, the click handler can look up the tapped row by
 * position. start launches this screen from any Context.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.bean.AIRule
import com.dravonex.light.ui.ai.AIChatActivity
import com.dravonex.light.util.ViewUtil
import com.dravonex.light.widget.CommonTopBar

class AIRuleListActivity : BaseActivityMVC() {
    /**
     * Filled only by initDate, and the adapter and the click handler share this reference.
     */
    val list: MutableList<AIRule> = ArrayList<AIRule>()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AIRuleListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.ai_rule_list)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource(getString(R.string.title_rule))
        // Runs before the adapter is built, so the rows already exist when the adapter is
        // attached.
        initDate()
        val ruleAdapter = object :
            BaseQuickAdapter<AIRule, BaseViewHolder>(R.layout.item_ai_rule, list) {
            override fun convert(
                helper: BaseViewHolder,
                item: AIRule
            ) {
                helper.setText(R.id.tv_title, item.name)
                // ViewUtil.getResource turns the stored avater string into an image, using this
                // activity's resources.
                helper.getView<ImageView>(R.id.iv_avater).setImageResource(ViewUtil.getResource(item.avater, resources))
                helper.setText(R.id.tv_descprition, item.description)
            }
        }
        findViewById<RecyclerView>(R.id.listview).setAdapter(ruleAdapter)
        findViewById<RecyclerView>(R.id.listview).setLayoutManager(LinearLayoutManager(this))
        // Reads prompt and avater from the row at the clicked position and passes both to
        // AIChatActivity.start. The list never changes after initDate, so positions stay valid.
        ruleAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val rule: String = list.get(position).prompt
            val avater: String = list.get(position).avater
            //取出rule
            AIChatActivity.start(
                this@AIRuleListActivity, rule,
                avater
            )
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds five roles in display order. Each is built from a string-resource label, a short
     * English sentence, a resource-name string and a string-resource description. The first entry
     * passes an empty sentence where the others name a role.
     */
    private fun initDate() {
        list.add(
            AIRule(
                getString(R.string.rule_default),
                "",
                "default1",
                getString(R.string.rule_default_more)
            )
        )
        list.add(
            AIRule(
                getString(R.string.rule_doctor),
                "you are doctor",
                "default13",
                getString(R.string.rule_doctor_more)
            )
        )
        list.add(
            AIRule(
                getString(R.string.rule_police),
                "you are policeman",
                "default31",
                getString(R.string.rule_police_more)
            )
        )
        list.add(
            AIRule(
                getString(R.string.rule_teacher),
                "you are teacher",
                "default28",
                getString(R.string.rule_teacher_more)
            )
        )
        list.add(
            AIRule(
                getString(R.string.rule_student),
                "you are student",
                "default30",
                getString(R.string.rule_student_more)
            )
        )
    }
}
