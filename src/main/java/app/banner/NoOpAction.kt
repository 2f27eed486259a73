/*
 * Displays, in a Text, the string resource whose id is passed as text.
 */
package app.banner

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ActionInvoker(text: Int) {
    Text(
        stringResource(text)
    )
}
