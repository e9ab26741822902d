// Stands in for the Kotlin Android Extensions plugin (refused by Kotlin 2): the activity_tag_manager views the code uses, by findViewById.
package kotlinx.android.synthetic.main.activity_tag_manager

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dravonex.light.widget.CommonTopBar
import com.dravonex.light.R

/**
 * Uncached, unlike the plugin.
 */
val Activity.commontopbar: CommonTopBar get() = findViewById(R.id.commontopbar)
val Activity.listview: RecyclerView get() = findViewById(R.id.listview)
