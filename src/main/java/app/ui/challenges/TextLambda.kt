/*
 * Wraps a fixed string as a composable that shows it as 12 sp Text in the default colour and font.
 */
package app.ui.challenges

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class TextLambda(val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text, fontSize = 12.sp)
    }

}
