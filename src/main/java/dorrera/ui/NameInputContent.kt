/*
 * Renders the save bar under the name field: a divider, then a full-width rounded button. The
 * button's enabled state comes from the shared error and input states. A click hands the
 * callbacks, the too-long flag, the input text and the capture controller to SaveNameClickAction.
 * The button label comes from SaveButtonContent, which reads the same too-long flag.
 */
package dorrera.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalTimepassColorScheme
import app.theme.tokens.ButtonContentColor
import app.theme.tokens.ButtonDisabledContentColor
import dev.shreyaspatil.capturable.controller.CaptureController

class NameInputContent(
    private val hasError: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val callbacks: SaveNameAction,
    private val tooLong: MutableState<Boolean>,
    private val theme: CaptureController,
) {
    @Composable
    fun invoke() {
        Divider(thickness = 1.dp, color = LocalTimepassColorScheme.current.dividerColor)

        // This modifier clips to 12 dp corners, while the button itself is given an 8 dp shape.
        val modifier = Modifier
            .padding(16.dp, 12.dp, 16.dp, 24.dp)
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(12.dp))
        // The button is enabled only when no error is flagged and the input holds a non-whitespace
        // character. For example, a lone space keeps it disabled.
        val isEnabled = !hasError.value && inputText.value.isNotBlank()
        val colors = ButtonDefaults.buttonColors(
            containerColor = LocalTimepassColorScheme.current.enabledButtonColor,
            contentColor = ButtonContentColor,
            disabledContainerColor = LocalTimepassColorScheme.current.disabledButtonColor,
            disabledContentColor = ButtonDisabledContentColor,
        )
        val shape = RoundedCornerShape(8.dp)

        Button(
            onClick = SaveNameClickAction(callbacks, tooLong, inputText, theme),
            modifier = modifier,
            enabled = isEnabled,
            shape = shape,
            colors = colors,
        ) {
            SaveButtonContent(tooLong).invoke(this)
        }
    }
}
