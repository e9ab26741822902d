package com.dravonex.light.ui.schdule

import androidx.fragment.app.Fragment

class GoalFragment : Fragment(){
    companion object{
        /**
         * Each call returns a new instance, with no arguments set.
         */
        fun getInstance():Fragment{
            return GoalFragment()
        }
    }
}
