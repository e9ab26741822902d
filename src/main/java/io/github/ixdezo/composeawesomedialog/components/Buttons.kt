/*
 * Builds two Material buttons, labelled Ok and Cancel, that differ only in background colour and
 * label text. Each passes the caller's modifier straight through for size and placement. Each
 * takes its corner rounding from the large entry of the theme Shapes set, and draws its label in
 * white.
 */
package io.github.ixdezo.composeawesomedialog.components

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import io.github.ixdezo.composeawesomedialog.themes.Shapes

@Composable
fun OkButton(modifier: Modifier = Modifier) {
    Button(
        onClick = {},
        modifier = modifier,
        shape = Shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFF02CB6F),
        ),
        content = {
            Text(
                text = "Ok",
                style = TextStyle(
                    color = Color.White
                )
            )
        }
    )
}

@Composable
fun CancelButton(modifier: Modifier = Modifier) {
    Button(
        onClick = {},
        modifier = modifier,
        shape = Shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFFEE4535),
        ),
        content = {
            Text(
                text = "Cancel",
                style = TextStyle(
                    color = Color.White
                )
            )
        }
    )
}
