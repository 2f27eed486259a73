/*
 * Returns a lambda composing AnimatedPlaceholder with the captured startIndex and count.
 */
package app.banner

import androidx.compose.runtime.Composable

internal fun ErrorContentWrapper(startIndex: Int, count: Int): @Composable () -> Unit =
    { AnimatedPlaceholder(startIndex, count) }
