/*
 * Screen for creating a habit, or editing one passed in the intent, with a CreateVM built from the
 * intent extras. Observers copy the view model's LiveData into the views, and the top-bar right
 * button saves. When isfinish turns true, the screen broadcasts "intent_broad_habit" and closes.
 * Picking a reminder time runs isShowTimePicker, then the calendar permission check, then
 * showTimePicker, then onTimeSet, which hands the time back to the view model. The mlistener field
 * carries the permission callback from requestRunTimePermission to onRequestPermissionsResult.
 */
package com.dravonex.light.ui.habbit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route

import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.Habit
import com.dravonex.light.databinding.ActivityCreateBinding
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.CommonTopBar
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.ArrayList
import java.util.Calendar

@Route(path = "/habbit/create")
class CreateActivity : BaseActivity<ActivityCreateBinding, CreateVM>(), TimePickerDialog.OnTimeSetListener {

    /**
     * Calendar read and write access is checked before the reminder time picker may open.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
        )
    /**
     * Set by each requestRunTimePermission call and read in onRequestPermissionsResult, so it must
     * be assigned before a result with code 1 arrives.
     */
    private var mlistener: PermissionListener? = null
    /**
     * Defaults to 2 and is overwritten from the "intent_habit_typeid" extra, which also falls back
     * to 2.
     */
    var typeid: Int = 2

    override fun getLayoutId(): Int = R.layout.activity_create

    override fun getVariableId(): Int = BR.vm

    override fun getViewModelClass(): Class<CreateVM> = CreateVM::class.java

    /**
     * Views are looked up here, so the layout must already be set. A Habit extra means edit mode:
     * the view model gets the habit and true, the title reads as editing, and the reminder, target
     * time and free day rows are hidden whatever the type.
     */
    override fun getViewModelInstance(): CreateVM {
        var model: Habit? = this.intent.getParcelableExtra("intent_habit")
        typeid = this.intent.getIntExtra("intent_habit_typeid", 2)
        model?.let {
            findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.habit_edit)
            val vm = CreateVM(this, typeid, it, true)
            findViewById<TextView>(R.id.tvRemind).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llRemind).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lltargetTime).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFreeDay).visibility = View.GONE
            return vm
        }

        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.txt_create_habit)
        // Target time and free day settings only apply to habit type 5
        if (typeid == 5) {
            findViewById<LinearLayout>(R.id.lltargetTime).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llFreeDay).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.lltargetTime).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFreeDay).visibility = View.GONE
        }
        // Without a Habit extra, the view model is built from the type alone.
        return CreateVM(this,typeid)
    }

    override fun addObserver() {
        getViewModel().isfinish.observe(this, Observer {

            // A false value is ignored, so only true saves trigger the broadcast and finish.
            if (it) {
                this.sendBroadcast(Intent("intent_broad_habit"))
                finish()
            }
        })

        getViewModel().selectColorLiveData.observe(this, Observer {
            // Color.parseColor throws on text it cannot parse, so the value must be a colour
            // string such as "#FF0000".
            findViewById<TextView>(R.id.tv_show_color).setBackgroundColor(Color.parseColor(it))
        })
        getViewModel().selectResLiveDate.observe(this, Observer {
            // The image is looked up by name among this package's mipmap resources.
            var resID: Int = resources.getIdentifier(it, "mipmap", "com.dravonex.light")
            findViewById<ImageView>(R.id.iv_avater).setImageResource(resID)
        })

        getViewModel().nameLiveDate.observe(this, Observer {
            findViewById<EditText>(R.id.etName).setText(it)
        })
        getViewModel().encourageLiveDate.observe(this, Observer {
            findViewById<EditText>(R.id.et_encourage).setText(it)
        })

        getViewModel().selectTagetTime.observe(this, Observer {
            // The Int target is turned into text by concatenating it with an empty string.
            findViewById<EditText>(R.id.etTargetTme).setText("" + it)
        })

        // The typed value is accepted only strictly between 7 and 100, so 8..99 passes, while 7
        // and 100 are rejected. An empty field or text that is not a number is ignored.
        getViewModel().isSaveEditTargtet.observe(this, Observer {
            val text = findViewById<EditText>(R.id.etTargetTme).text
            val target = text.trim().toString().toIntOrNull() ?: return@Observer
            if(target<=7){
                ToastUtil.showToast("不能小于7")
                return@Observer
            }
            if( target>=100){
                ToastUtil.showToast("不能大于100")
                return@Observer
            }
            // postValue delivers later on the main thread and re-runs the selectTagetTime
            // observer, which writes the number back. For example, " 12 " is trimmed to 12 and the
            // field then shows "12".
            getViewModel().selectTagetTime.postValue(target)
        })

        getViewModel().isHaveTimePicker.observe(this, Observer {
            if (it) {
                findViewById<FrameLayout>(R.id.ll_timepicker).visibility = View.VISIBLE
                // The label shows the view model's stored time with a padded minute, so 8 and 5
                // read "8:05".
                val hourOfDay = getViewModel().hourOfDay
                val minute = getViewModel().minute
                findViewById<TextView>(R.id.tv_timepicker).setText(String.format("%d:%02d", hourOfDay, minute))
            } else {
                findViewById<FrameLayout>(R.id.ll_timepicker).visibility = View.GONE
                findViewById<TextView>(R.id.tv_timepicker).text = ""
            }
        })

        // Any emitted value, true or false, starts the permission check. The time picker opens
        // only once both calendar permissions are held.
        getViewModel().isShowTimePicker.observe(this, Observer {
            requestRunTimePermission(permissions,object :PermissionListener{
                override fun onGranted() {
                    showTimePicker()
                }

                override fun onDenied(deniedPermission: MutableList<String>?) {
                    Toast.makeText(this@CreateActivity,deniedPermission?.get(0)+"权限被拒绝了",Toast.LENGTH_SHORT).show()
                }

                override fun onGranted(grantedPermission: MutableList<String>?) {
                }
            })
        })
        super.addObserver()
    }


    /**
     * Only permissions not yet granted are requested, with request code 1. If none are missing,
     * onGranted() runs at once and no system dialog appears.
     */
    protected fun requestRunTimePermission(permissions: Array<String>,listener: PermissionListener) {
        mlistener = listener
        val permissionList: MutableList<String> = ArrayList()
        for (permission in permissions){
            if (ContextCompat.checkSelfPermission(this,permission) !=
                PackageManager.PERMISSION_GRANTED){
                permissionList.add(permission)
            }
        }
        if (!permissionList.isEmpty()){
            ActivityCompat.requestPermissions(this,permissionList.toTypedArray(),1)
        }else{
            listener.onGranted()
        }

    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode){
            // An empty result, as when the request is cancelled, calls no listener method.
            1 -> if (grantResults.size>0){
                val deniedPermissions: MutableList<String> = ArrayList()
                val grantedPermissions: MutableList<String> = ArrayList()
                // Both arrays are parallel, so index i pairs each permission with its result.
                for (i in 0 until grantResults.size){
                    val grantResult = grantResults[i]
                    val permission = permissions[i]
                    if (grantResult != PackageManager.PERMISSION_GRANTED){
                        deniedPermissions.add(permission)
                    }else{
                        grantedPermissions.add(permission)
                    }
                }
                // If everything was granted, only onGranted() runs. Otherwise a toast shows, then
                // onDenied gets the denied list and onGranted gets the granted list. For example,
                // WRITE denied and READ granted gives onDenied([WRITE]), then onGranted([READ]).
                if (deniedPermissions.isEmpty()){
                    mlistener!!.onGranted()
                }else{
                    Toast.makeText(this,"应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show()
                    mlistener!!.onDenied(deniedPermissions)
                    mlistener!!.onGranted(grantedPermissions)
                }
            }
        }
    }

    fun showTimePicker() {
        val now = Calendar.getInstance()
        // The dialog starts at the current hour and minute, in 24-hour mode.
        val timePicker = TimePickerDialog.newInstance(
            this@CreateActivity,
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE),
            true
        )
        timePicker.show(supportFragmentManager, "Datepickerdialog")
    }

    override fun onTimeSet(
        view: com.wdullaer.materialdatetimepicker.time.TimePickerDialog?,
        hourOfDay: Int,
        minute: Int,
        second: Int
    ) {
        // Minute goes first to match saveMinuteAndHour. The seconds value is dropped.
        getViewModel().saveMinuteAndHour(minute, hourOfDay)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The top bar's right button acts as the save action.
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(R.string.create)
        findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener {
            getViewModel().onSaveButtonClick()
        }
    }

}
