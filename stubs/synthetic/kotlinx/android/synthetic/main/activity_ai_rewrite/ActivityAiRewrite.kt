// Stands in for the Kotlin Android Extensions plugin (refused by Kotlin 2): the activity_ai_rewrite views the code uses, by findViewById.
package kotlinx.android.synthetic.main.activity_ai_rewrite

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dravonex.light.widget.CommonTopBar
import com.dravonex.light.R

/**
 * Found anew each read; the plugin caches views.
 */
val Activity.commontopbar: CommonTopBar get() = findViewById(R.id.commontopbar)
val Activity.et_input: EditText get() = findViewById(R.id.et_input)
val Activity.et_target_number: EditText get() = findViewById(R.id.et_target_number)
val Activity.ll_target_number: View get() = findViewById(R.id.ll_target_number)
val Activity.btn_async: Button get() = findViewById(R.id.btn_async)
val Activity.tv_result: TextView get() = findViewById(R.id.tv_result)
val Activity.tv_one_copy: TextView get() = findViewById(R.id.tv_one_copy)
