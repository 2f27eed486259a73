/*
 * Shows the 22sp medium-weight title for the opponent search screen. It reads the fragment's
 * challengingUser on each composition: when a user is set it shows the select-game string,
 * otherwise the challenge-friends string.
 */
package app.ui.challenges

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

class ChallengeTitleContent(private val fragment: SearchOpponentFragment) {

    @Composable
    operator fun invoke() {
        fragment.run {
            // The fallback runs only when challengingUser is null, because the let block returns
            // Unit, which is non-null.
            challengingUser?.let {
                Text(
                    text = stringResource(R.string.select_game),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            } ?: run {
                Text(
                    text = stringResource(R.string.challenge_friends),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
        }
    }
}
