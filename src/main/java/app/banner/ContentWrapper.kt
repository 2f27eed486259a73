/*
 * Captures modifier and text in a lambda that shows OfflineState.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ContentWrapper(modifier: Modifier, text: String): @Composable () -> Unit =
    { OfflineState(modifier = modifier, footerText = text) }
