// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of fragment_tab_index.
package kotlinx.android.synthetic.main.fragment_tab_index

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dravonex.light.R

/**
 * Uncached, unlike plugin.
 */
val Fragment.ll_search: LinearLayout get() = requireView().findViewById(R.id.ll_search)
