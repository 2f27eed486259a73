/*
 * Shows a prompt to log in before adding this user as a friend, as 16sp medium-weight text in the
 * app's satoshiFontFamily.
 */
package app.profile

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData

@Composable
fun RowScope.LoginToAddFriendButtonContent(profile: ProfileData) {
    Text(
        text = stringResource(R.string.login_to_add_x_friend, profile.user.socialId),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Typefaces.satoshiFontFamily
    )
}
