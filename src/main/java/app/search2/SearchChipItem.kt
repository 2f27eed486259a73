/*
 * Draws a 30 dp control that crossfades between a spinner while loadingState is true and an
 * outlined refresh button otherwise. Pressing the button calls the view model's getCategories.
 * While loading is on, the spinner takes the button's place, so the button cannot be pressed again
 * until loading ends.
 */
package app.search2

import a3.dp
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import f1.LazyItemScope
import q2.StrokeCap
import v1.CircularProgressIndicator
import v1.Icon
import v1.OutlinedIconButton
import x1.Composable
import x1.State
import y0.Crossfade

internal class SearchChipItem(
    private val loadingState: State<Boolean>,
    private val viewModel: SearchViewModel
) : @Composable LazyItemScope.() -> Unit {
   @Composable
   override  fun invoke(p1: LazyItemScope) {
        // The state is read here so that the item recomposes whenever loading flips, which changes
        // the crossfade target.
        val isLoading = loadingState.value
        Crossfade(targetState = isLoading, label = "") {
            // it is the crossfade's current target, so during the fade each branch is drawn for
            // its own value.
            if (it) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = AppTheme.colors.infoColor,
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round
                )

            } else {

                // The button keeps the spinner's 30 dp size, so the swap does not shift the
                // layout.
                OutlinedIconButton(
                    onClick = viewModel::getCategories,
                    modifier = Modifier.size(30.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null
                    )
                }
            }
        }

    }
}
