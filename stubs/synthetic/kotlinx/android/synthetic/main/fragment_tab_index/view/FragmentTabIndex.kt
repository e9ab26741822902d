// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of fragment_tab_index on a View.
package kotlinx.android.synthetic.main.fragment_tab_index.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravonex.light.R

val View.recyerview: RecyclerView get() = findViewById(R.id.recyerview)
val View.etSearch: EditText get() = findViewById(R.id.etSearch)
val View.tv_Cancel_Search: TextView get() = findViewById(R.id.tv_Cancel_Search)
