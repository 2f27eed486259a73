/*
 * Pairs a composable content lambda with a stored Modifier and renders content with it when
 * invoked.
 */
package app.gamelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ContentWrapper(private val content: @Composable (Modifier) -> Unit, private val modifier: Modifier) {
    @Composable
    operator fun invoke() = content(modifier)
}
