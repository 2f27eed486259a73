/*
 * Puts ShareSheet in the top bar's navigation slot; its click pops the back stack through
 * ActivityFragmentFlushLambda.
 */
package app.friends.search

import androidx.compose.runtime.Composable
import app.share.ShareSheet

class TopBarContentLambda(private val fragment: FriendsSearchFragment) {
    @Composable
    operator fun invoke() {
        ShareSheet(
            onClick = ActivityFragmentFlushLambda(fragment)
        )
    }
}
