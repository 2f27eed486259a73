package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent

/**
 * The state argument is fixed, so this item always renders the same load state; its retry action
 * calls viewModel.refresh().
 */
fun RefreshItem(viewModel: x8.c_2<UserProfile>): @Composable LazyItemScope.() -> Unit = {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(),
        state = w8.j0_2.b_2.b,
        content = ComposeLambdas.skeletonLoadingAlt,
        onRetry = RefreshAction(viewModel),
    )
}
