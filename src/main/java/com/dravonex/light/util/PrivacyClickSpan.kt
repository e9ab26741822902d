/*
 * Provides a ClickableSpan for linked text. Type 0 routes to the privacy web view via ARouter, and
 * any other type starts PrivacyActivity through an explicit Intent.
 */
package com.dravonex.light.util

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dravonex.light.ui.PrivacyActivity

class PrivacyClickSpan(var type:Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (type == 0) {
            ARouter.getInstance().build("/home/privacywebview").navigation()
        } else {
            var intent = Intent(widget.context, PrivacyActivity::class.java)
            // "intent_privacy_type" is set to 0 here for every non-zero span type.
            intent.putExtra("intent_privacy_type", 0)
            widget.context.startActivity(intent)
        }
    }
}
