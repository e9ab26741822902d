// Stands in for the Kotlin Android Extensions plugin (no longer runs on Kotlin 2): the views of
// fragment_tab_index that the code uses, looked up on a fragment's view.
package kotlinx.android.synthetic.main.fragment_tab_index

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dravonex.light.R

val Fragment.ll_search: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_search)
