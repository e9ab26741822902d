package com.dravonex.light.ui.habbit

import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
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

    override fun getVariableId(): Int = 1

    override fun getViewModelClass(): Class<CreateTwoVM> = CreateTwoVM::class.java

    override fun getViewModelInstance(): CreateTwoVM {
        return CreateTwoVM(this)
    }

    override fun addObserver() {
        super.addObserver()
    }

    override fun onTimeSet(
        view: com.wdullaer.materialdatetimepicker.time.TimePickerDialog?,
        hourOfDay: Int,
        minute: Int,
        second: Int
    ) {
        // Arguments go minute first. The label shows the raw values without padding, so 9:05
        // appears as "9:5".
        getViewModel().saveMinuteAndHour(minute, hourOfDay)
        findViewById<TextView>(R.id.tv_timepicker).setText("$hourOfDay:$minute")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The right top-bar button triggers the view model's save.
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText(R.string.create)
        findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener {
            getViewModel().onSaveButtonClick()
        }
    }
}
