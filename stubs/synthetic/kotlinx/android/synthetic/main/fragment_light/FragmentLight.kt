// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of fragment_light.
package kotlinx.android.synthetic.main.fragment_light

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dravonex.light.R
import com.google.android.material.tabs.TabLayout

/**
 * Each access looks the view up again through requireView(), which throws while the fragment has
 * no view; the plugin cached its views and gave null instead.
 */
val Fragment.tabLayout_light: TabLayout get() = requireView().findViewById(R.id.tabLayout_light)
val Fragment.viewpager_light: ViewPager2 get() = requireView().findViewById(R.id.viewpager_light)
val Fragment.iv_addWave: ImageView get() = requireView().findViewById(R.id.iv_addWave)
val Fragment.iv_searchWave: ImageView get() = requireView().findViewById(R.id.iv_searchWave)
