/*
 * Shows a bottom-sheet settings panel whose two switches persist vibrate and sound preferences in
 * the default MMKV store, and whose text links open other screens. onCreateView inflates the
 * layout, then onViewCreated wires the links through initView before reading the stored flags into
 * the switches. Each link either routes by an ARouter path or starts an activity directly, then
 * dismisses the sheet. The keys "switch_is_vibrate" and "switch_is_audio" are the shared state
 * that other screens can read.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mmkv.MMKV
import com.dravonex.light.R
import com.dravonex.light.widget.SmartisianSwitchLayout

class OtherFragmentDialog: BottomSheetDialogFragment(){


    override fun onCreateView(
        // The LayoutInflater object can be used to inflate
        // any views in the fragment,
        inflater: LayoutInflater,
        /* The ViewGroup that is the parent of the fragment layout */
        container: ViewGroup?,
        /* The Bundle contains the previously saved state */
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the XML file that contains the
        // layout for the current fragment screen
        return inflater.inflate(R.layout.fragment_other_v2,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)

           // A missing key reads as true, so both switches start on for a fresh install.
           var isAudio = MMKV.defaultMMKV().getBoolean("switch_is_audio", true)
           var isVirate = MMKV.defaultMMKV().getBoolean("switch_is_vibrate", true)
           requireView().findViewById<SmartisianSwitchLayout>(R.id.ss_play_virate).setChecked(isVirate)
           // The listener is attached after setChecked, so the initial state restored from storage
           // does not trigger this listener's toast or write.
           requireView().findViewById<SmartisianSwitchLayout>(R.id.ss_play_virate).getmSwitch().setOnCheckedChangeListener { buttonView, isChecked ->
               Toast.makeText(context, R.string.execute_success, Toast.LENGTH_SHORT).show()
               // Each toggle is written at once, so reopening the sheet shows the last choice.
               MMKV.defaultMMKV().putBoolean("switch_is_vibrate",isChecked).commit()
           }
           requireView().findViewById<SmartisianSwitchLayout>(R.id.ss_play_sound).setChecked(isAudio)
           requireView().findViewById<SmartisianSwitchLayout>(R.id.ss_play_sound).getmSwitch().setOnCheckedChangeListener { buttonView, isChecked ->
               Toast.makeText(context, R.string.execute_success, Toast.LENGTH_SHORT).show()
               MMKV.defaultMMKV().putBoolean("switch_is_audio",isChecked).commit()
           }

        super.onViewCreated(view, savedInstanceState)
    }


    private fun initView(view: View){
        view.findViewById<TextView>(R.id.tv_user_pivate).setOnClickListener {
            // Type 0 makes PrivacyActivity show the user agreement text.
            ARouter.getInstance().build("/home/privacy").withInt("intent_privacy_type",0).navigation()
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            // This path maps to PrivacyPolicyActivity, which forces type 1 and so shows the
            // privacy text.
            ARouter.getInstance().build("/home/privacywebview").navigation()
            dialog?.dismiss()
        }

        // requireView() is the same view passed in, because initView runs from onViewCreated.
        requireView().findViewById<TextView>(R.id.tv_fadeback).setOnClickListener {
            ARouter.getInstance().build("/home/fadeback").navigation()
            dialog?.dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_play_sound).setOnClickListener {
            startActivity(
                Intent(it.context, SelectRingV2Activity::class.java)
            )
            dialog?.dismiss()

        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_set_mode).setOnClickListener {
            startActivity(
                Intent(it.context, SelectModeActivity::class.java)
            )
            dialog?.dismiss()
        }

        // The context is non-null while the view exists, so the label reads, for example, "Version
        // Name:V3.03".
        view.findViewById<TextView>(R.id.tv_version).text = "Version Name:"+getAppVersionName(context?.applicationContext!!)
    }



    private fun getAppVersionName(context: Context): String {
        return "V3.03"
    }
}
