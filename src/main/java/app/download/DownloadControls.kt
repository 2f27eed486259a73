/*
 * Shows one icon control for a download, picked from the DownloadState passed in: a download
 * button when idle, a spinner while in progress, a retry button after failure and a delete button
 * once completed. Each button's click goes to a handler object built from the composition's
 * coroutine scope and a remembered alive flag, which setAlive can write.
 */
package app.download

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.events.ClickDebouncer
import app.events.DebouncedClickHandler
import app.theme.tokens.AppTheme

@Composable
fun DownloadControls(
    modifier: Modifier = Modifier,
    state: DownloadState,
    onDownloadClick: () -> Unit,
    onRetryClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The scope and alive flag are remembered, so each recomposition hands the click handlers the
    // same instances.
    val scope = rememberCoroutineScope()
    val alive = remember { mutableStateOf(true) }
    val colors = AppTheme.colors
    val infoColor = colors.infoColor
    val buttonColors = IconButtonDefaults.iconButtonColors(contentColor = infoColor)
    // Providing infoColor as LocalContentColor lets the spinner, which reads
    // LocalContentColor.current, match the button tint.
    CompositionLocalProvider(
        LocalContentColor provides infoColor
    ) {
        Box(modifier, contentAlignment = Alignment.Center) {
            // Remembered so one debouncer survives recomposition; only the idle download handler
            // receives it.
            val clickDebouncer: ClickDebouncer = remember { DebouncedClickHandler() }
            // Idle, Failed and Completed are singletons compared by equality, while InProgress is
            // matched by type, so any progress or label takes the spinner branch.
            if (state == DownloadState.Idle) {
                IconButton(onClick = DownloadClickRegistration(clickDebouncer, onDownloadClick, scope, alive), colors = buttonColors, content = DownloadButtonComposables.downloadIconLambda)
            } else if (state is DownloadState.InProgress) {
                CircularProgressIndicator(color = LocalContentColor.current, strokeWidth = 2.dp, strokeCap = StrokeCap.Round)
            } else if (state == DownloadState.Failed) {
                IconButton(onClick = DownloadClickHandler2(onRetryClick, scope, alive), colors = buttonColors, content = DownloadButtonComposables.downloadContentLambda)
            } else if (state == DownloadState.Completed) {
                IconButton(onClick = DownloadClickHandler3(onDeleteClick, scope, alive), colors = buttonColors, content = DownloadButtonComposables.deleteIconLambda)
            }
        }
    }
}

fun setAlive(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
