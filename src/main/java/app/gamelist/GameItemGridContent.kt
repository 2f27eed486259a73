package app.gamelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap

/**
 *
 * Composable content block for displaying a single item in a lazy list.
 *
 * This variant is used when the list is in a loading state, displaying
 * a circular progress indicator.
 *
 * @property modifier Modifier for styling
 * @property padding Padding around the indicator
 */
class GameItemGridContent(
    private val modifier: Modifier,
    private val padding: PaddingValues) {
    /**
     *
     * Composable scope-aware item content under loading state.
     *
     * Displays a padded `CircularProgressIndicator` with round stroke caps.
     *
     */
    @Composable
    fun LazyItemScope.Content() {
        // Padding is appended to the caller's modifier, so any size or alignment the caller set is
        // applied outside the padding.
        CircularProgressIndicator(
            modifier = modifier.padding(padding),
            strokeCap = StrokeCap.Round
        )
    }
}
