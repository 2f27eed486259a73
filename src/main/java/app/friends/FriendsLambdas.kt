/*
 * Holds one composable lambda that draws the friends prompt text, choosing its wording from the
 * login state it receives.
 */
package app.friends

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces

object FriendsLambdas {

    /**
     * Its receiver and Boolean parameter match the content slot of AnimatedContent, so the text
     * can be redrawn on each state change; false shows the login prompt, and true shows "+ "
     * before the add-friends string.
     */
    val addFriendsLambda: @Composable (AnimatedContentScope.(Boolean) -> Unit) = { isLoggedIn ->
        val text = if (!isLoggedIn) stringResource(R.string.login_to_play_with_friends)
        else "+ ${stringResource(R.string.add_friends)}"
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
