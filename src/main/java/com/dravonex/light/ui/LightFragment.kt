/*
 * Shows three fixed pages in a nested tab bar and pager, and passes edge swipes on to the host
 * activity's outer pager. Pages and titles are built when the fragment is constructed. On view
 * creation the fragment wires the tabs, the inner ViewPager2 adapter and a TabLayoutMediator, then
 * installs a page-change callback. That callback records drag offsets and, when the pager settles
 * again on its first or last page, calls MainActivity.switchFragment to move the outer pager one
 * step.
 */
package com.dravonex.light.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dravonex.light.AppApplication
import com.dravonex.light.R
import com.dravonex.light.data.DataManager
import com.dravonex.light.ui.fragment.CalendarFragment
import com.dravonex.light.ui.fragment.HabitFragment
import com.dravonex.light.ui.schdule.GoalFragment
import com.dravonex.light.util.LDialogUtil
import kotlinx.android.synthetic.main.fragment_light.*

class LightFragment : Fragment() {

    // The host activity's outer pager, assigned in initView and read only inside the page-change
    // callback.
    private lateinit var viewpagerMain: ViewPager2

    companion object {
        fun getInstance(): Fragment {
            return LightFragment()
        }
    }

    // Parallel to tabFragmentList: index i holds the title of page i, and its size is the
    // adapter's item count.
    val tabTitleList = mutableListOf<String>()

    val tabFragmentList: ArrayList<Fragment> = ArrayList()

    init {
        // Pages are created once, in this order, and a page's list index is its tab position.
        tabFragmentList.add(GoalFragment.getInstance())
        tabFragmentList.add(HabitFragment.getInstance(0))
        tabFragmentList.add(CalendarFragment.getInstance())
        // Tab titles are read from the first three entries of Dates, in the same
        // order as the three fragments added above; Dates needs at least three WaveType entries or
        // construction fails.
        tabTitleList.add(DataManager.getInstance(AppApplication.appcontext).Dates[0].name)
        tabTitleList.add(DataManager.getInstance(AppApplication.appcontext).Dates[1].name)
        tabTitleList.add(DataManager.getInstance(AppApplication.appcontext).Dates[2].name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_light, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initViewAdapter()
        initViewClick()
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        viewpagerMain = (activity as MainActivity).getViewpager()
        tabTitleList.forEach { title ->
            //向标签容器内添加tab
            tabLayout_light.addTab(
                tabLayout_light.newTab().setText(title)
            )

        }

        viewpager_light.adapter = object : FragmentStateAdapter(this@LightFragment) {
            override fun getItemCount(): Int {
                return tabTitleList.size
            }

            override fun createFragment(position: Int): Fragment {
                return tabFragmentList[position]
            }
        }

        TabLayoutMediator(tabLayout_light, viewpager_light) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()


        viewpager_light.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // Kept across callbacks: the last reported page, the last scroll state, the offsets
            // seen during the current drag, and the page where the previous settle ended.
            private var currentPosition = 0
            private var currentState = 0
            private val scrolledPixeledList = mutableListOf<Int>()
            private var oldPositon = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                currentPosition = position
                // Offsets are recorded only while the user drags, not during the settling
                // animation after release.
                if (currentState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    scrolledPixeledList.add(positionOffsetPixels)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                currentState = state
                // A new drag starts a new list, whatever the last gesture left in it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) scrolledPixeledList.clear()
                Log.d("TAG23", "state" + state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    Log.d("TAG23", "state == 0 current " + currentPosition + "oldPosition" + oldPositon)
                    //在最左/最右一页继续滑动时，切换主页面
                    if (currentPosition == oldPositon) {
                        // Edge handling needs the same page as the previous settle. For example, a
                        // swipe from tab 1 to tab 2 settles at 2 with oldPositon 1, so nothing
                        // switches, and only a later drag ending on tab 2 can move the outer
                        // pager.
                        when (currentPosition) {
                            0 -> {
                                // On the first page, handling ends if a drag has several offsets
                                // and the last is 0, or if the last offset exceeds the first. For
                                // example, [30, 10] gives 10 - 30 = -20 and goes on to the switch.
                                if (scrolledPixeledList.size > 1) {
                                    if (scrolledPixeledList.last() == 0) return
                                }
                                if (scrolledPixeledList.last() - scrolledPixeledList.get(
                                        0
                                    ) > 0
                                ) return
                                // Steps the outer pager back one page unless it is already at page
                                // 0.
                                with(viewpagerMain.currentItem) {
                                    if (this > 0) {
                                        (activity as MainActivity).switchFragment(this - 1)
                                    }
                                }

                            }
                            else -> {
                                with(viewpager_light.adapter as FragmentStateAdapter) {
                                    // Only the last inner page (index 2 with three tabs) is
                                    // handled here; middle pages fall through to the bookkeeping
                                    // below.
                                    if (currentPosition == this.itemCount - 1) {
                                        if (scrolledPixeledList.size > 1) {
                                            // With more than one offset, handling ends if the last
                                            // offset is below the first. For example, [10, 40]
                                            // gives 30 and continues.
                                            if (scrolledPixeledList.last() - scrolledPixeledList.get(
                                                    0
                                                ) < 0
                                            ) return
                                        }
                                        Log.d("TAG1", "到达最右一个继续往右滑....")

                                        with(viewpagerMain.currentItem) {
                                            // The bound comes from the inner adapter's item count,
                                            // so with three tabs the outer pager advances only
                                            // while its current item is 0 or 1.
                                            if (this < viewpager_light.adapter!!.itemCount - 1) {
                                                (activity as MainActivity).switchFragment(
                                                    this + 1
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when none of the early returns fired; after an early return,
                    // oldPositon stays unchanged and the offset list is cleared when the next drag
                    // starts.
                    oldPositon = currentPosition
                    scrolledPixeledList.clear()
                }
            }

        })

    }

    fun initViewClick() {
        iv_addWave.setOnClickListener {
            // activity!! throws if the fragment is detached when the click arrives.
            LDialogUtil.addWave(activity!!)
        }
        iv_searchWave.setOnClickListener {
            // The fragment of the visible tab is found by index, and only a TabIndexFragment
            // reacts to the click.
            var curTabFragment = tabFragmentList[viewpager_light.currentItem]
            if (curTabFragment is TabIndexFragment){
                curTabFragment.toggleSearchStatus(true)
            }
        }
    }

    fun initViewAdapter() {

    }
}
