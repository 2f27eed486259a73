/*
 * Shows a dialog card for one logged URL. It parses the URL's query string into a parameter map
 * and passes name, parameters, logs and URL to LogsCardContent. Copy requests from the card come
 * back through copyText, which puts the text on the clipboard and shows a short toast naming the
 * label.
 */
package app.logs

import android.widget.Toast
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import androidx.core.net.toUri

@Composable
fun showDialog(onDismissRequest: () -> Unit, url: String, name: String, logs: List<String>) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    val copyText = { text: String, label: String ->
        clipboard.setText(AnnotatedString(text))
        Toast.makeText(context, "Copied ${label}", Toast.LENGTH_SHORT).show()
    }

    // This is recomputed only when url changes. Any exception while parsing yields an empty map,
    // which hides the Params section.
    val params: Map<String, String> = remember(url) {
        try {
            val uri = url.toUri()
            uri.queryParameterNames.associate { it to uri.getQueryParameter(it)!! }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }

    Dialog(onDismissRequest = onDismissRequest) {
        ElevatedCard(
            shape = RoundedCornerShape(18),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.container,
                contentColor = ColorPalette.content
            )
        ) {
            LogsCardContent(name, params, logs, url, copyText)
        }
    }
}
