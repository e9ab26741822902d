// Stands in for the Kotlin Android Extensions plugin (no longer runs on Kotlin 2): the views of activity_fade_back that FadeBackActivity uses.
package kotlinx.android.synthetic.main.activity_fade_back

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.dravonex.light.R

/**
 * Uncached, unlike the plugin's lookups.
 */
val Activity.ll_weixin: LinearLayout get() = findViewById(R.id.ll_weixin)
val Activity.btn_fade_back: Button get() = findViewById(R.id.btn_fade_back)
val Activity.et_fade_content: EditText get() = findViewById(R.id.et_fade_content)
