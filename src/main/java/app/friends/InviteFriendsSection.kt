/*
 * Renders the invite-friends block: an illustration, a heading, the user's social ID when
 * available, a hint text and one button. The button's action and label both follow isLoggedIn.
 * While logged out, a click routes onLoginClick through a remembered debouncer. Once logged in, a
 * click calls onAddFriendsClick directly. The button content is an AnimatedContent keyed on
 * isLoggedIn, so a change of login state animates the label swap.
 */
package app.friends

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.ClickDebouncer
import app.events.DebouncedClickHandler
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * modifier is applied before background, so any padding the caller passes lies outside the painted
 * background color.
 */
@Composable
fun InviteFriendsSection(
    modifier: Modifier = Modifier, isLoggedIn: Boolean, socialId: String,
    onLoginClick: () -> Unit, onAddFriendsClick: () -> Unit
)
{
    Column(
        modifier = modifier.background(
            color = AppTheme.colors.background, shape = RectangleShape
        ), verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.friends_illustration),
            contentDescription = "Friends Illustration"
        )

        // The inner column keeps the heading, ID row and hint closer together (5.dp) than the
        // outer 20.dp spacing between the illustration, text group and button.
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.invite_your_friends),
                color = AppTheme.colors.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily
            )

            // The ID row shows only when logged in and socialId is non-empty; for example, logged
            // in with an empty ID keeps it hidden, and a change to either value animates it in or
            // out.
            AnimatedVisibility(visible = isLoggedIn && socialId.isNotEmpty()) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.my_id),
                        color = AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )

                    // Underlined, medium-weight text sets the ID value apart from the plain label
                    // beside it.
                    Text(
                        text = socialId,
                        color = AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.satoshiFontFamily,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }

            Text(
                text = stringResource(id = R.string.play_with_firends_by_inviting),
                color = AppTheme.colors.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Typefaces.satoshiFontFamily
            )
        }

        // remember keeps one handler instance across recompositions instead of creating a new one
        // on each pass.
        val clickDebouncer: ClickDebouncer = remember { DebouncedClickHandler() }
        // Only the login path goes through the debouncer; the add-friends path runs its callback
        // on every click.
        Button(onClick = {
            if (!isLoggedIn) {
                clickDebouncer.handleEvent(onLoginClick)
            } else {
                onAddFriendsClick()
            }
        }) {
            // FriendsLambdas.addFriendsLambda draws the label and receives isLoggedIn as its
            // target state; the empty label only names the animation.
            AnimatedContent(targetState = isLoggedIn, label = "", content = FriendsLambdas.addFriendsLambda)
        }
    }
}
