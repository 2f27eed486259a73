/*
 * Renders a full-width list item that reflects the refresh load state of a paged UserProfile
 * source. It passes that state to LoadStateContent with the fixed title from RefreshItemSlots, and
 * retrying calls the source's refresh.
 */
package app.challenges.ui

import app.compose.modifier.itemModifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.syvalix.timepass.api.responses.social.UserProfile
import f1.ItemScope
import app.banner.LoadStateContent
import x8.PagedItems

internal class RefreshItemContent(private val profileSource: PagedItems<UserProfile>) : Function3<ItemScope, Composer, Int, Unit> {
    override fun invoke(scope: ItemScope, composer: Composer, changed: Int) {
        // loadState.refresh is read on every invocation, so the item follows the source's current
        // refresh state.
        LoadStateContent(
            modifier = itemModifier(scope, Modifier.fillMaxWidth()),
            state = profileSource.loadState.refresh,
            title = RefreshItemSlots.title,
            onRetry = profileSource::refresh
        )
    }
}
