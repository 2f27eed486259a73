/*
 * Wraps the meme game dialog body in a full-width Surface with its top corners rounded by 16dp and
 * its bottom corners left square. It passes the view and dialog through so that the buttons inside
 * can close the sheet.
 */
package app.memes.ui

import androidx.compose.ui.platform.ComposeView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

internal class DialogSurfaceContent(
    private val composeView: ComposeView,
    private val dialog: DorreRaBottomSheet,
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .fillMaxWidth(),
            content = { GameDialogContent(composeView, dialog)() },
        )
    }
}
