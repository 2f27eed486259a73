/*
 * Holds the screen title as a reusable composable: the invite-friends string, drawn bold at 22sp
 * in the Satoshi family and in the theme's onBackground color.
 */
package app.invitefriends

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

internal object InviteFriendsComposables {
    val titleContent: @Composable () -> Unit =
        @Composable {
            // Colors are read inside the composable, so the title follows whichever theme is
            // current.
            val theme = AppTheme.colors
            Text(
                text = stringResource(R.string.invite_friends),
                color = theme.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily,
            )
        }
}
