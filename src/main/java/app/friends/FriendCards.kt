/*
 * Builds the friend and user cards used in lists: a compact avatar card, a status card, a
 * shimmering placeholder card and a list item with an action button. Every card is a Material3
 * Card with 12dp rounded corners and a 1dp border in the divider color. Taps on an avatar or its
 * id text go to onUserClick. FriendStatusCard hands its whole layout to AvatarContent, and
 * FriendListItem draws its button through LoadStateContent for the current FriendStatus.
 */
package app.friends

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.BorderStroke
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily
import app.ui.compose.clickableNoRipple
import kotlinx.coroutines.launch
import app.banner.shimmerBrush

/**
 * Card that shows an avatar with an online badge and the socialId below it.
 */
@Composable
fun AvatarCard(
    modifier: Modifier = Modifier,
    avatar: String,
    socialId: String,
    onUserClick: () -> Unit
) {
    // The image and the id text share this size. A socialId wider than 64dp is cut with an
    // ellipsis on one line instead of widening the card.
    val avatarSize = 64.dp

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor)
    ) {
        Column(
            Modifier
                .background(color = AppTheme.colors.background)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box stacks its children, so the badge declared after the image draws on top of
            // it.
            Box {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(avatar)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(avatarSize)
                        .clip(CircleShape)
                        .background(color = AppTheme.colors.background)
                        .clickableNoRipple(onUserClick)
                )
                // The badge is a 12dp circle inset 3dp from the avatar's bottom-end corner. It
                // always uses onlineColor, since no parameter of this card changes it. Its border
                // in the background color outlines it against the avatar.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 3.dp, bottom = 3.dp)
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(color = AppTheme.colors.onlineColor)
                        .border(1.2.dp, AppTheme.colors.background, CircleShape)
                )
            }

            Text(
                text = socialId,
                modifier = Modifier.width(avatarSize).clickableNoRipple(onUserClick),
                color = AppTheme.colors.onBackground,
                fontSize = 14.sp,
                fontFamily = satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun FriendStatusCard(
    modifier: Modifier = Modifier,
    avatar: String,
    name: String,
    socialId: String,
    statusText: String?,
    onUserClick: () -> Unit,
    onButtonClick: () -> Unit,
    friendState: FriendStatus,
    buttonSize: DpSize,
    customContent: (@Composable () -> Unit)? = null,
    initial: String? = null,
    hasAction: Boolean = true,
) {
    // The match is exact and case-sensitive. Only the string "Offline" selects the offline colors;
    // "offline", any other text and null all fall through to the online colors.
    val isOffline = statusText == "Offline"
    val indicatorColor = if (isOffline) AppTheme.colors.offlineColor else AppTheme.colors.onlineColor
    // This is chosen by the same test as indicatorColor, so the two colors always match.
    val statusTextColor = if (isOffline) AppTheme.colors.offlineColor else AppTheme.colors.onlineColor

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor)
    ) {
        // The scope is remembered, so it survives recomposition. A coroutine started from the
        // click is cancelled when this card leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The whole row is clickable and calls onUserClick. AvatarContent also receives
        // onUserClick, so inner elements can react to the same handler.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.background)
                .clickable { coroutineScope.launch { onUserClick() } }
        ) {
            // These arguments are positional. Their order must match AvatarContent's parameter
            // order. Several neighbours are Strings (avatar, statusText, socialId, name), so
            // swapping them would still compile but show the wrong data.
            AvatarContent(
                initial,
                onUserClick,
                avatar,
                statusText,
                statusTextColor,
                indicatorColor,
                socialId,
                name,
                hasAction,
                customContent,
                friendState,
                buttonSize,
                onButtonClick
            )
        }
    }
}

@Composable
fun SelectableCard(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    ) {
    // The brush is painted behind the card with the same 12dp shape. The card's container is
    // transparent, so the shimmer shows through it.
    val brush = shimmerBrush()

    Card(
        modifier = modifier.background(brush, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
            contentColor = AppTheme.colors.background
        )
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // selected only sets whether PlaceholderContent is visible. With the default true, the
            // placeholder is shown.
            PlaceholderContent(visible = selected)
        }
    }

}
/* ---------------------------------------------------------------------
 * § Simple list item – avatar • names • action button
 * ------------------------------------------------------------------- */

@Composable
fun FriendListItem(
    modifier: Modifier = Modifier,
    avatar: String,
    name: String,
    socialId: String,
    onUserClick: () -> Unit,
    onButtonClick: () -> Unit,
    friendState: FriendStatus,
    buttonSize: DpSize,
) {
    // Wide enough for the action button plus a small margin.
    val itemWidth = 4.dp + buttonSize.width

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor)
    ) {
        // The width comes after the padding, so itemWidth is the content width inside the padding.
        // For a 100dp button, the content is 104dp and the card is 136dp wide with the 16dp
        // padding on each side.
        Column(
            Modifier
                .background(color = AppTheme.colors.background)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .width(itemWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Crop fills the 40dp circle without distortion, cutting off whatever falls outside
            // it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatar)
                    .crossfade(true)
                    .build(),
                contentDescription = "Avatar",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickableNoRipple(onUserClick)
                    .background(color = AppTheme.colors.background),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(10.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The id is shown with an "@" prefix. Only this text and the avatar call
                    // onUserClick; the name below has no click handler.
                    Text(
                        text = "@$socialId",
                        modifier = Modifier.clickableNoRipple(onUserClick),
                        color = AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontFamily = satoshiFontFamily,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = name,
                        color = AppTheme.colors.descTextColor,
                        fontSize = 12.sp,
                        fontFamily = satoshiFontFamily,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            Spacer(Modifier.height(6.dp))
            // When friendState changes, the button animates from the old state to the new one. The
            // lambda uses state rather than friendState, so the outgoing content keeps drawing the
            // state it had while it animates out.
            AnimatedContent(
                targetState = friendState,
                contentAlignment = Alignment.Center,
                label = ""
            ) { state ->
                with(LoadStateContent(buttonSize, onButtonClick)) { Content(state) }
            }
        }
    }
}
