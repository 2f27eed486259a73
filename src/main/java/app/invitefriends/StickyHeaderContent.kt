/*
 * Sticky header for a lazy list that labels the contacts already on the service with their count
 * in parentheses.
 */
package app.invitefriends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.StyledText
import com.syvalix.timepass.R

class StickyHeaderContent(
    private val modifier: Modifier,
    private val count: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        StyledText(
            modifier = modifier,
            text = buildString {
                append(
                    stringResource(
                        R.string.contacts_on_timepass
                    )
                ); append(" (")
                append(count)
                append(')')
            }
        )
    }
}
