package app.invitefriends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import app.compose.modifier.applyModifier
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Footer item for a paged list that shows the current load state and offers a retry.
 */
class RefreshItemContent(
    private val viewModel: x8.c_2<UserProfile>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        LoadStateContent(
            modifier = Modifier.fillMaxWidth().applyModifier(),
            loadState = viewModel.e().a,
            onRetryClicked = viewModel::refresh
        )
    }
}
