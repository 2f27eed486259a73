/*
 * Passes the likes sheet's card data to FriendStatusCard under that card's parameter names, with
 * the button sized 112 by 36 dp. activePlan defaults to null and showLoadingOverlay to true.
 */
package friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.friends.FriendStatus
import app.friends.FriendStatusCard

/**
 * A user's card in the likes sheet: the friend lists' FriendStatusCard with its own friend
 * [button] (in [buttonColor], the colour that the sheet gives all its buttons), shown only while [showLoadingOverlay] holds, and the first
 * letter of the user's [activePlan] as their tier badge.
 */
@Composable
fun AvatarCard(
    modifier: Modifier = Modifier,
    avatar: String,
    name: String,
    socialId: String,
    status: String?,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    friendStatus: FriendStatus,
    buttonColor: Color,
    button: @Composable () -> Unit,
    activePlan: String? = null,
    showLoadingOverlay: Boolean = true,
) {
    // Parameters are renamed on the way: status is statusText, onClick is onUserClick,
    // friendStatus is friendState, button is customContent, activePlan is initial and
    // showLoadingOverlay is hasAction.
    FriendStatusCard(
        modifier = modifier,
        avatar = avatar,
        name = name,
        socialId = socialId,
        statusText = status,
        onUserClick = onClick,
        onButtonClick = onButtonClick,
        friendState = friendStatus,
        buttonSize = DpSize(112.dp, 36.dp),
        customContent = button,
        initial = activePlan,
        hasAction = showLoadingOverlay,
    )
}
