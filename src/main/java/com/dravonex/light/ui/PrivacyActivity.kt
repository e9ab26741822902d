/*
 * Shows one of two long legal texts under a matching title, chosen by the "intent_privacy_type"
 * extra. PrivacyActivity reads the extra into type and then fills the views. PrivacyPolicyActivity
 * reuses that screen and sets the extra to 1 before reading.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.R
import com.dravonex.light.widget.CommonTopBar

@Route(path = "/home/privacy")
open class PrivacyActivity: AppCompatActivity(){

    /**
     * 0 selects the user agreement; any other value selects the privacy text.
     */
    var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activty_privacy)
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, the agreement.
        type = intent.getIntExtra("intent_privacy_type",0)
        initView()

    }

    fun initView(){
        if(type == 0){
            findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.title_use_xieyi)
            findViewById<TextView>(R.id.textContent).setText(resources.getString(R.string.user_xieyi))
        }else{
            findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.title_self_privacy)
            findViewById<TextView>(R.id.textContent).setText(resources.getString(R.string.self_privacy))
        }



    }
}

/**
 * The privacy policy: PrivacyActivity with a type other than 0.
 */
@Route(path = "/home/privacywebview")
class PrivacyPolicyActivity : PrivacyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is set before super.onCreate reads it, so this route always shows the privacy
        // text.
        intent.putExtra("intent_privacy_type", 1)
        super.onCreate(savedInstanceState)
    }
}
