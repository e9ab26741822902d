// Stands in for the Kotlin Android Extensions plugin (refused by Kotlin 2): the activity_tag_edit views the code uses, by findViewById.
package kotlinx.android.synthetic.main.activity_tag_edit

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.dravonex.light.widget.CommonTopBar
import com.dravonex.light.R

/**
 * Uncached, unlike the plugin's lookups.
 */
val Activity.commontopbar: CommonTopBar get() = findViewById(R.id.commontopbar)
val Activity.et_tag_name: EditText get() = findViewById(R.id.et_tag_name)
val Activity.btnSave: View get() = findViewById(R.id.btnSave)
val Activity.btnDelete: View get() = findViewById(R.id.btnDelete)
