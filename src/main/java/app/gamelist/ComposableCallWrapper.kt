/*
 * Holds a modifier, text, click callback and enabled flag, and passes them unchanged to
 * sectionHeader when invoked.
 */
package app.gamelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ComposableCallWrapper(private val modifier: Modifier, private val text: String, private val onClick: () -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() = sectionHeader(modifier, text, onClick, enabled)
}
