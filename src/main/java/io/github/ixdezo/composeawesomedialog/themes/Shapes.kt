/*
 * Declares two Material shape sets with identical values: 4 dp rounded corners for small and
 * medium, and 10 dp for large, which the buttons read through Shapes.large.
 */
package io.github.ixdezo.composeawesomedialog.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(10.dp)
)

val ButtonShapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(10.dp)
)
