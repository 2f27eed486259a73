package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

/**
 * The invite screen's share row: first the link to copy ([onShareGoldmine]), then each app that
 * takes a plain-text share, with its launcher icon and label; a tap on one gives its index in
 * [apps] to [onAppClick].
 */
@Composable
fun AppShareRow(
    apps: List<AppShareData>,
    onAppClick: (Int) -> Unit,
    contentPadding: PaddingValues,
    onShareGoldmine: () -> Unit,
) {
    LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        item(key = "copy-link") {
            ShareTarget(stringResource(R.string.copy_link), onShareGoldmine) {
                Icon(Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(40.dp), tint = AppTheme.colors.onBackground)
            }
        }
        itemsIndexed(apps, key = { _, app -> app.packageName }) { index, app ->
            ShareTarget(app.name, { onAppClick(index) }) {
                Image(app.icon.toBitmap().asImageBitmap(), contentDescription = null, modifier = Modifier.size(40.dp))
            }
        }
    }
}

/** One target of the row: its picture over its label, the whole of it taking the tap. */
@Composable
private fun ShareTarget(label: String, onClick: () -> Unit, picture: @Composable () -> Unit) {
    Column(
        modifier = Modifier.width(64.dp).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        picture()
        Text(label, color = AppTheme.colors.onBackground, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
