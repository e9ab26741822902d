/*
 * Declares the three actions a habit sheet reports back.
 */
package com.dravonex.light.widget

import com.dravonex.light.bean.Habit

//習慣點擊各種事件監聽
interface onHabitClickCallback {
    /**
     * Called when the user chooses to edit the habit.
     */
    fun onEditCallback(habit: Habit)
    fun onDeleteCallback(habit: Habit)
    fun onClickCallback(habit: Habit)
}
