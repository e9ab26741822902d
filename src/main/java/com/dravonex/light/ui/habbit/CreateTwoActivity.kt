/*
 * Creates a habit through a CreateTwoVM built with no intent data. onCreate wires the save button,
 * attaches the view model's layout managers and adapters to the hour and colour lists, and makes
 * the time label open a 24-hour picker. onTimeSet stores the chosen time and shows it. Any
 * isfinish emission broadcasts "intent_broad_habit" and closes the screen.
 */
package com.dravonex.light.ui.habbit

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.databinding.ActivityCreateTwoBinding
import com.dravonex.light.widget.CommonTopBar
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

/**
 * The second habit create screen, on activity_create_two.
 */
@Route(path = "/habbit/createtwo")
class CreateTwoActivity : BaseActivity<ActivityCreateTwoBinding, CreateTwoVM>(), TimePickerDialog.OnTimeSetListener {


    override fun getLayoutId(): Int = R.layout.activity_create_two

    override fun getVariableId(): Int = BR.vm

    override fun getViewModelClass(): Class<CreateTwoVM> = CreateTwoVM::class.java

    override fun getViewModelInstance(): CreateTwoVM {
        return CreateTwoVM(this)
    }

    override fun addObserver() {
        // Unlike the first create screen, this observer does not check the value, so any emission
        // finishes the screen.
        getViewModel().isfinish.observe(this) {
            sendBroadcast(Intent("intent_broad_habit"))
            finish()
        }
        super.addObserver()
    }

    override fun onTimeSet(
        view: com.wdullaer.materialdatetimepicker.time.TimePickerDialog?,
        hourOfDay: Int,
        minute: Int,
        second: Int
    ) {
        // Arguments go minute first. The label pads the minute to two digits, so 9:05 appears as
        // "9:05".
        getViewModel().saveMinuteAndHour(minute, hourOfDay)
        findViewById<TextView>(R.id.tv_timepicker).setText(String.format("%d:%02d", hourOfDay, minute))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(R.string.create)
        // Saving is left to the view model. Closing waits for isfinish.
        findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener {
            getViewModel().onSaveButtonClick()
        }
        // The binding leaves the hour and colour lists and the reminder to the screen.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = getViewModel().getLayoutManagerHour()
        // Each list gets its layout manager before its adapter, both from the view model.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = getViewModel().adapter()
        findViewById<RecyclerView>(R.id.list_color).layoutManager = getViewModel().getLayoutManagerColor()
        findViewById<RecyclerView>(R.id.list_color).adapter = getViewModel().adapterColor()
        findViewById<TextView>(R.id.tv_timepicker).setOnClickListener {
            // No start time is passed, and true selects 24-hour mode. Because this activity is the
            // listener, the result comes back through onTimeSet.
            TimePickerDialog.newInstance(this, true).show(supportFragmentManager, "Datepickerdialog")
        }
    }
}
