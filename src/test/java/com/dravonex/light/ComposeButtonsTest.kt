/*
 * Renders the OkButton and CancelButton composables of the dialog library in a plain activity with
 * Robolectric's native graphics, then checks both the text in the semantics tree and a drawn pixel
 * of the Ok button.
 */
package com.dravonex.light

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.ixdezo.composeawesomedialog.components.CancelButton
import io.github.ixdezo.composeawesomedialog.components.OkButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeButtonsTest {

    @Test
    fun okAndCancelButtonsDrawTheirLabels() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val composeView = ComposeView(activity)
        activity.setContentView(composeView)
        composeView.setContent { Column { OkButton(); CancelButton() } }
        // Idling the main looper runs composition, measure and layout, so composeView has a width
        // and height before the bitmap is made from them.
        shadowOf(getMainLooper()).idle()

        val bitmap = Bitmap.createBitmap(composeView.width, composeView.height, Bitmap.Config.ARGB_8888)
        composeView.draw(Canvas(bitmap))
        // The ComposeView's first child is cast to ViewRootForTest to reach the semantics tree of
        // the composition.
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // Collects Text values depth-first, a node before its children, so the expected list also
        // fixes their order: Ok above Cancel in the Column.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        assertEquals(listOf("Ok", "Cancel"), texts(root))
        val ok = root.children[0].boundsInRoot
        // Samples 8 px right of the Ok button's left edge at its vertical centre and expects the
        // opaque colour 0xFF02CB6F there.
        assertEquals(0xFF02CB6F.toInt(), bitmap.getPixel(ok.left.toInt() + 8, ok.center.y.toInt()))
    }
}
