/*
 * Shows one habit's details in a bottom sheet with edit, hide and delete buttons. onCreate fills
 * the text fields from the Habit and finds the hour label by matching the habit's hour against
 * DataManager's hourDates entries. Each button dismisses the sheet first and then passes the same
 * habit to its callback method.
 */
package com.dravonex.light.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravonex.light.R
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.DataManager

open class HabitEditDialog : BottomSheetDialog {
    val habit: Habit
    val mycontext: Context
    val onHabitClickCallback: onHabitClickCallback?

    constructor(
        mycontext: Context, habit: Habit,
        onHabitClickCallback: onHabitClickCallback,
    ) : super(mycontext) {
        this.habit = habit
        this.mycontext = mycontext
        this.onHabitClickCallback = onHabitClickCallback
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the content to the full screen's pixel width and height.
        val layoutParamsdemo = ViewGroup.LayoutParams(context
            .resources.displayMetrics.widthPixels, //你的dialogView里面的布局宽度
            context
                .resources.displayMetrics.heightPixels) //你的dialogView里面的布局高度
        // Inflating with a null root drops the XML root's layout params, so the params passed to
        // setContentView set the size.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_edit_habit, null)
        setContentView(dialogView, layoutParamsdemo)
        findViewById<TextView>(R.id.tv_name)?.setText(habit.getName())
        // Concatenating with a string matters: setText with a bare Int would be read as a string
        // resource id.
        findViewById<TextView>(R.id.tv_consist)?.setText("" + habit.getAllday())
        findViewById<TextView>(R.id.tv_isshow)?.setText(if (habit.isFinish()) context.getString(R.string.habit_is_over) else context.getString(
            R.string.habit_is_not_over))
        habit.getHour()
        // Every matching entry overwrites tv_hour, so the last match wins; with no match the
        // layout's own text stays.
        DataManager.getInstance(mycontext).hourDates.forEach {
            if (habit.getHour().equals(it.value)) {
                findViewById<TextView>(R.id.tv_hour)?.setText(it.name)

            }
        }
        // The !! requires the layout to contain this button, while the other two are skipped if
        // absent.
        findViewById<Button>(R.id.btn_edit_habbit)!!.setOnClickListener {
            dismiss()

            onHabitClickCallback?.onEditCallback(habit)
        }
        findViewById<Button>(R.id.btn_noshow_habbit)?.setOnClickListener {
            dismiss()
            // The hide button reports through onClickCallback.
            onHabitClickCallback?.onClickCallback(habit)

        }
        findViewById<Button>(R.id.btn_delete_habbit)?.setOnClickListener {
            dismiss()
            onHabitClickCallback?.onDeleteCallback(habit)
        }
    }

    override fun onStart() {
        super.onStart()
    }


}
