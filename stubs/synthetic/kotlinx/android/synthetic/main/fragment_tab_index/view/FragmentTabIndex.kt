// Stands in for the Kotlin Android Extensions plugin (no longer runs on Kotlin 2): the views of
// fragment_tab_index that the code uses, looked up on the inflated view.
package kotlinx.android.synthetic.main.fragment_tab_index.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravonex.light.R

val View.recyerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyerview)
val View.etSearch: EditText get() = findViewById<EditText>(R.id.etSearch)
val View.tv_Cancel_Search: TextView get() = findViewById<TextView>(R.id.tv_Cancel_Search)
