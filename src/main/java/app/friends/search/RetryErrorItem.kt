package app.friends.search

import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import app.compose.modifier.Http2Utils
import app.lazylist.LazyItemScope
import app.pager.ChallengeListPager
import app.runtime.Composer
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Row content for the list's append footer, wired to the pager's append load state and its retry
 * action.
 */
class RetryErrorItem(
    private val viewModel: ChallengeListPager<UserProfile>
) : (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer?,
        flags: Int
    ) {
        // Only the append state is passed; refreshLoad stays null, so refresh failures are not
        // shown by this row.
        LoadStateContent(
            activeItemPriceTextView = Http2Utils.applyModifier(
                scope,
                g_2.e(Modifier, 1f)
            ),
            appendFinished = viewModel.loadState.append,
            refreshLoad = null,
            context = viewModel::retry,
            tilePlansContainer = null,
            composer = composer,
            logFragment = 64,
            appendPrepend = 0x14
        )
    }
}
