/*
 * Edits or deletes one FocusTag passed in the "intent_tag" extra, which start packs. The current
 * name is shown for editing. Save passes the tag's id and the typed text to FocusModel.editTag,
 * and delete passes the id to deleteTag. Both then close the screen.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.data.FocusModel

import kotlinx.android.synthetic.main.activity_tag_edit.*

class TagEditActivity : BaseActivityMVC() {

    var mTag: FocusTag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_tag_edit)
        mTag = intent.getParcelableExtra("intent_tag")
        commontopbar.setTitleTextResource("标签管理")

        // Without a tag the name field stays empty.
        if (mTag != null) {
            et_tag_name.setText(mTag!!.name)
        }

        btnSave.setOnClickListener {
            val name = et_tag_name.text.toString()
            // The text is saved exactly as typed, so an empty field saves an empty name.
            FocusModel.get().editTag(mTag!!.id, name)
            finish()
        }

        btnDelete.setOnClickListener {
            FocusModel.get().deleteTag(mTag!!.id)
            finish()
        }

        super.onCreate(savedInstanceState)
    }

    companion object {
        fun start(context: Context, focusTag: FocusTag) {
            val intent = Intent(context, TagEditActivity::class.java)
            intent.putExtra("intent_tag", focusTag)
            context.startActivity(intent)
        }
    }
}
