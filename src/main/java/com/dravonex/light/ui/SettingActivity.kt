/*
 * Settings screen with two text rows that open in-app pages through ARouter paths. The privacy row
 * goes to "/home/privacywebview". The agreement row goes to "/home/privacy" with
 * intent_privacy_type set to 0.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.dravonex.light.R

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Runs after setContentView, because the findViewById calls need the inflated layout.
        initViewClickListener()
    }

    /**
     * 点击事件的注册
     */
    fun initViewClickListener() {
        findViewById<TextView>(R.id.tv_about_privacy).setOnClickListener {
            ARouter.getInstance().build("/home/privacywebview").navigation()
        }
        findViewById<TextView>(R.id.tv_about_agreement).setOnClickListener {
            // The int extra travels with the route to the page registered at "/home/privacy".
            ARouter.getInstance().build("/home/privacy").withInt("intent_privacy_type", 0).navigation()
        }
    }

}
