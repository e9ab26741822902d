/*
 * Shows a bottom sheet where a tag name is typed. Confirming builds a FocusTag with the current
 * time in milliseconds as its id. It then adds the tag to FocusModel, writes the tags to local
 * storage, tells the callback, and closes the sheet. Cancel only closes the sheet.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravonex.light.R
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.data.FocusModel

/**
 * The callback is taken through the constructor and is told once a tag has been added and stored.
 * Recreated by the framework, the sheet has no callback and closes.
 */
class AddTagDialog(val callback: AddTagCallback? = null) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_tag,container,false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View) {
        var et_add_tag: EditText = view.findViewById(R.id.et_add_tag)

        view.findViewById<TextView>(R.id.tv_positiive).setOnClickListener(){

            var tag: FocusTag = FocusTag()
            tag.name = et_add_tag.getText().toString()
            tag.id = System.currentTimeMillis()
            // The tag is added to the model before saveTagToLocal, so the stored tags include it.
            FocusModel.get().addTag(tag);
            FocusModel.get().saveTagToLocal()

            // The callback runs before the sheet closes, so the caller learns of the stored tag
            // while the sheet is still showing.
            callback?.onFinishAdd()
                dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(){
            dialog?.dismiss()
        }
    }

    open interface AddTagCallback {
        fun onFinishAdd()
    }
}
