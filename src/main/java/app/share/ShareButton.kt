/*
 * Wraps a share icon in an IconButton whose click starts an ACTION_SEND chooser from the
 * composition's context.
 */
package app.share

import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A share icon: reports the press through [onTracked], then offers [shareText] to the apps that
 * take plain text, under the title [buttonLabel].
 */
@Composable
fun ShareButton(shareText: String, buttonLabel: String, onTracked: () -> Unit) {
    val context = LocalContext.current
    // onTracked runs before the intent is built, so a press counts even when the user backs out of
    // the chooser.
    IconButton(onClick = {
        onTracked()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
        context.startActivity(Intent.createChooser(send, buttonLabel))
    }) {
        // The label also serves as the icon's accessibility description.
        Icon(Icons.Default.Share, contentDescription = buttonLabel)
    }
}
