package com.dravonex.light.ui.schdule

import androidx.fragment.app.Fragment
import com.dravonex.light.ui.fragment.HabitFragment

/**
 * The goal tab: the habit list kept to the goals (type above 0) still running.
 */
class GoalFragment : HabitFragment(0){
    companion object{
        /**
         * Each call returns a new instance, with no arguments set.
         */
        fun getInstance():Fragment{
            return GoalFragment()
        }
    }

    override fun refreshDate() {
        super.refreshDate()
        habits.removeAll { it.type == 0 }
        habbitAdapter?.notifyDataSetChanged()
    }
}
