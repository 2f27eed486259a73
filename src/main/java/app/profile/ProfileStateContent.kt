/*
 * Picks the friend-action UI for a profile from its FriendStatus: a spinner while loading, two
 * equal-width buttons when a request was received, and otherwise one full-width bordered button
 * labelled with the status. Each button's click is a small action object built from the callback,
 * profile and state. It is remembered under those three keys, so a new one is made only when one
 * of them changes. The ProfileCallbackFalse actions always hand false to the callback as its
 * Boolean argument.
 */
package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.api.responses.social.ProfileData
import app.friends.FriendStatus
import androidx.compose.ui.graphics.Color
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors

@Composable
fun AnimatedContentScope.ProfileStateContent(
    state: FriendStatus,
    modifier: Modifier,
    callback: (
        ProfileData,
        FriendStatus,
        Boolean
    ) -> Unit,
    profile: ProfileData,
    colorScheme: TextStyle,
) {
    // Loading and Received get their own layouts. Every other status falls to the else branch, a
    // single bordered Button in background colors whose text is the status label via
    // ButtonTextContent.
    when (state) {
        // Using fillMaxWidth and then wrapContentWidth centers the indicator horizontally across
        // the full width. Here the caller's modifier comes first, unlike the other branches, which
        // apply it after fillMaxWidth.
        FriendStatus.Loading -> CircularProgressIndicator(
            modifier = modifier
                .padding(bottom = 6.dp)
                .fillMaxWidth()
                .wrapContentWidth()
                .height(26.dp),
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Round
        )

        // Both buttons take weight 1f, so they split the row width evenly after the 6dp gap
        // between them.
        FriendStatus.Received -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button is outlined in the theme's errorColor and invokes ProfileSelectAction,
            // while its content comes from RequestButtonComposables.acceptIconButton.
            OutlinedButton(
                onClick = remember(callback, profile, state) { ProfileSelectAction(callback, profile, state) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppTheme.colors.errorColor
                ),
                border = BorderStroke(1.dp, AppTheme.colors.errorColor),
                content = RequestButtonComposables.acceptIconButton
            )

            // A solid blue button with white content; its click passes false to the callback
            // through ProfileCallbackFalseAction.
            Button(
                onClick = remember(callback, profile, state) { ProfileCallbackFalseAction(callback, profile, state) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = TimepassColors.pureBlue,
                    contentColor = Color.White
                ),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                content = RequestButtonComposables.cancelRequestButton
            )
        }

        else -> Button(
            onClick = remember(callback, profile, state) { ProfileCallbackFalseAltAction(callback, profile, state) },
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.background,
                contentColor = AppTheme.colors.onBackground
            ),
            border = BorderStroke(1.dp, AppTheme.colors.dividerColor),
            content = {
                ButtonTextContent(state, colorScheme)
            }
        )
    }
}
