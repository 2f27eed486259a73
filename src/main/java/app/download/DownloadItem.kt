/*
 * Lays out the picture, a text column and the control in a row. The column's weight takes all the
 * width that the 64 dp picture and the control leave, so a long name wraps instead of pushing the
 * control out. The control comes from DownloadControls, which receives the three callbacks;
 * onDownload and onRetry default to doing nothing.
 */
package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import coil.compose.AsyncImage
import java.util.Locale

/**
 * One game of the downloads screen: its picture, name and size on disk, and the control that
 * downloads it, shows its progress, retries it or deletes it by [state]. A tap on the row hands
 * back the state it was shown in.
 */
@Composable
fun DownloadItem(
    modifier: Modifier = Modifier,
    state: DownloadState,
    title: String,
    thumbnail: String?,
    size: Long?,
    onClick: (DownloadState) -> Unit,
    onDownload: () -> Unit = {},
    onRetry: () -> Unit = {},
    onDelete: () -> Unit,
) {
    // The tap passes the state this composition was drawn with, so the handler acts on what the
    // user saw.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick(state) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = thumbnail, contentDescription = title, modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.onBackground)
            // The size shows once the game's files are stored; the progress label while they come.
            val detail = when {
                state is DownloadState.InProgress -> state.label
                size != null -> String.format(Locale.US, "%.1f MB", size / (1024f * 1024f))
                else -> null
            }
            // With no detail, no second line is composed, so the name stands alone in the column.
            if (detail != null) Text(text = detail, color = AppTheme.colors.onBackgroundVariant)
        }
        DownloadControls(state = state, onDownloadClick = onDownload, onRetryClick = onRetry, onDeleteClick = onDelete)
    }
}
