// Stands in for the Kotlin Android Extensions plugin (refused by Kotlin 2): the activity_add_mode views the code uses, by findViewById.
package kotlinx.android.synthetic.main.activity_add_mode

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dravonex.light.widget.CommonTopBar
import com.dravonex.light.R

/**
 * No view cache, unlike the plugin.
 */
val Activity.commontopbar: CommonTopBar get() = findViewById(R.id.commontopbar)
val Activity.et_Name: EditText get() = findViewById(R.id.et_Name)
val Activity.listview: RecyclerView get() = findViewById(R.id.listview)
val Activity.fb_add: View get() = findViewById(R.id.fb_add)
val Activity.fb_delete: View get() = findViewById(R.id.fb_delete)
