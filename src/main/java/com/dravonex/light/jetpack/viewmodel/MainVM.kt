/*
 * Links the main screen's bottom navigation to a three-page ViewPager2 whose pages are HOME_POS 0,
 * LIGHT_POS 1 and USER_POS 2. Menu taps become a page index published through selectedPosition.
 * createAdapter hands out one lazily built MainHomeAdapter. createPageChaneCallback switches
 * swiping on the viewPager2 passed in at construction.
 */
package com.dravonex.light.jetpack.viewmodel

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravonex.light.R
import com.dravonex.light.adapter.MainHomeAdapter
import com.dravonex.light.base.BaseVM
import timber.log.Timber

class MainVM(private val activity: FragmentActivity,
             private val fm: FragmentManager,
             val viewPager2: ViewPager2
) : BaseVM() {
    /**
     * Built on the first createAdapter call; later calls return that same instance.
     */
    private val mMainViewPagerAdapter: MainHomeAdapter by lazy {
        MainHomeAdapter(activity)
    }

    companion object {
        private const val HOME_POS = 0
        private const val LIGHT_POS = 1
        private const val USER_POS = 2
    }


    override fun attach(savedInstanceState: Bundle?) {

    }

    val selectedPosition: MutableLiveData<Int> = MutableLiveData(HOME_POS)

    /**
     * The main_mine id maps to HOME_POS 0, and main_setting maps to 2. Any other id returns false
     * and leaves selectedPosition unchanged.
     */
    fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {
            R.id.main_light -> selectedPosition.value = LIGHT_POS
            R.id.main_mine -> selectedPosition.value = HOME_POS
            R.id.main_setting -> selectedPosition.value = USER_POS
            else -> return false
        }
        return true
    }

    fun createAdapter(): FragmentStateAdapter {
        Log.d("TAG", "createAdapter executed")
        return mMainViewPagerAdapter
    }

    fun createPageChaneCallback(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            /**
             * Position 1 sets isUserInputEnabled false, while 0 and 2 set it true, so leaving page
             * 1 turns swiping back on.
             */
            override fun onPageSelected(position: Int) {
                Timber.d("onPageSelecrted"+position)
                // swiping is disabled on the second page
                viewPager2.isUserInputEnabled = position != LIGHT_POS
                super.onPageSelected(position)
            }

        }
    }
}
