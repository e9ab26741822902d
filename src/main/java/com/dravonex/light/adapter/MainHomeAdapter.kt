/*
 * Supplies the three pages of a ViewPager2: home, light and other. The init block stores one
 * fragment per page position in a SparseArray. createFragment hands out the stored fragment once
 * and clears its slot, so any later call for that page builds a fresh fragment.
 */
package com.dravonex.light.adapter

import android.util.Log
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dravonex.light.ui.HomeFragment
import com.dravonex.light.ui.LightFragment
import com.dravonex.light.ui.OtherFragment

open class MainHomeAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * The key is the page position. The value is a fragment not yet handed out, or null once
     * createFragment has used it.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        const val PAGE_HOME = 0
        const val PAGE_LIGHT = 1
        const val PAGE_MINE = 2
    }

    /**
     * Keys must match the PAGE_* constants used in createFragment; PAGE_HOME is filled with
     * HomeFragment.
     */
    init {
        fragments.put(PAGE_HOME, HomeFragment.getInstance())
        fragments.put(PAGE_LIGHT, LightFragment.getInstance())
        fragments.put(PAGE_MINE, OtherFragment.getInstance())
    }

    override fun getItemCount(): Int {
        // put(position, null) keeps the key, so this stays 3 even after pages have been created.
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        Log.d("TAG", "createFragment");
        // If position is outside 0..2, no branch matches, fragment stays null and the !! below
        // throws NullPointerException.
        var fragment: Fragment? = null
        when (position) {
            PAGE_HOME -> {
                // The fallbacks run when a page is built again: its entry is cleared once handed
                // out, so each build gets a new fragment.
                fragment = if (fragments[PAGE_HOME] != null) {
                    fragments[PAGE_HOME]
                } else {
                  HomeFragment.getInstance()
                }
            }
            PAGE_LIGHT -> {
                fragment = if (fragments[PAGE_LIGHT] != null) {
                    fragments[PAGE_LIGHT]
                } else {
                   LightFragment.getInstance()
                }
            }
            PAGE_MINE -> {
                fragment = if (fragments[PAGE_MINE] != null) {
                    fragments[PAGE_MINE]
                } else {
                    OtherFragment.getInstance()
                }
            }
        }
        return fragment!!.also { fragments.put(position, null) }
    }

    /**
     * Keeps the default id, which FragmentStateAdapter derives from the position.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


}
