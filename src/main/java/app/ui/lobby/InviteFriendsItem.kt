/*
 * Fills a lazy list row with the shared login prompt, titled with the invite-friends string and
 * footed with the login-to-play text.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.banner.LoginPromptScreen

@Composable
fun LazyItemScope.InviteFriendsItem(
    viewModel: InviteFriendsSheet
) {
    // Starting the login flow forwards to the sheet's loginClicked.
    LoginPromptScreen.LoginPromptContent(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        titleText = stringResource(R.string.invite_your_friends),
        footerText = stringResource(R.string.login_to_play_with_friends),
        startLoginFlow = { viewModel.loginClicked() }
    )
}
