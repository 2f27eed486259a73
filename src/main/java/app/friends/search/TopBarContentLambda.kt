package app.friends.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Top bar navigation slot: the back arrow, which pops the search off the activity's back stack.
 */
class TopBarContentLambda(private val fragment: FriendsSearchFragment) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = ActivityFragmentFlushLambda(fragment)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }
}
