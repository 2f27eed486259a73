package app.ui.reel

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds a row of five placeholder cards to a [LazyListScope].
 */
internal val placeholderRowContent: (LazyListScope) -> Unit = {
    it.items(5, itemContent = placeholderReelItem)
}
