/*
 * Holds a ShareSheet lambda, which ActionButtonContent uses as its navigation icon.
 */
package app.banner

import androidx.compose.runtime.Composable
import app.share.ShareSheet

internal object GhostPreviews {
    val ghostContent = @Composable { ShareSheet() }
}
