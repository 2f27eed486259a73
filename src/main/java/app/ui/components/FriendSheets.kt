/*
 * Shows a yes/no confirmation as a modal bottom sheet and builds the friend-removal variant of it.
 * ConfirmationSheet draws an optional icon or avatar header, a centred message and two equal-width
 * buttons, and forwards each user action to the caller's callbacks. FriendActionSheet turns a
 * FriendStatus into a message, a confirm label and an icon, then passes them to ConfirmationSheet.
 * The sheet never closes itself: it stays on screen until the caller stops composing it, so each
 * callback must update the caller's state.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces
import coil.compose.AsyncImage
import com.syvalix.timepass.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.friends.FriendStatus

/**
 * avatarUrl is only read when icon is non-null, while iconRes is drawn on its own, so a caller can
 * get both headers stacked. The default button labels are read from string resources at the call
 * site, which is allowed because the function is composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationSheet(
    modifier: Modifier = Modifier,
    message: String,
    icon: Painter? = null,
    avatarUrl: String? = null,
    iconRes: Int? = null,
    confirmText: String = stringResource(R.string.yes),
    cancelText: String = stringResource(R.string.no),
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // A swipe down or a tap on the scrim calls onDismissRequest, not onCancelClick, so callers
    // needing one close path must handle both.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground,
    ) {
        // The caller's modifier is applied to this inner Column, not to the sheet. The 40dp bottom
        // padding keeps the buttons clear of the sheet's lower edge.
        Column(
            modifier = modifier.padding(horizontal = 12.dp).padding(top = 12.dp, bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When icon is null, the whole header and its spacer are skipped, even if avatarUrl is
            // set.
            if (icon != null) {

                if (avatarUrl != null) {
                    // The badge is declared after the avatar, so it is drawn on top of it. Its 4dp
                    // offset pushes it 4dp past the avatar's bottom-right edge.
                    Box {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = "Avatar",
                            modifier = Modifier.size(60.dp).clip(CircleShape).background(Color.LightGray),
                            contentScale = ContentScale.Crop,
                        )
                        // Small badge with the action icon at the avatar's bottom end corner
                        Box(
                            modifier = Modifier
                                .offset(4.dp, 4.dp)
                                .align(Alignment.BottomEnd)
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(LocalAppColors.current.secondary)
                                .padding(4.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The 24dp badge minus 4dp padding on each side leaves a 16dp area for
                            // the icon.
                            Icon(
                                icon,
                                "Confirmation Action Icon",
                                tint = Color.White
                            )
                        }
                    }
                } else {
                    // Without an avatar, the icon sits in a 48dp circle filled with the sheet's
                    // own background colour, so only the secondary-tinted icon stands out.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(LocalAppColors.current.background),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            icon,
                            "Confirmation Action Icon",
                            tint = LocalAppColors.current.secondary
                        )
                    }
                }

                // This gap exists only when the icon header was drawn.
                Spacer(Modifier.height(10.dp))
            }

            if (iconRes != null) {
                // The modifier order matters. The 10dp bottom padding sits outside the clip, then
                // comes a 55dp surface-coloured circle, and the inner 7dp padding leaves a 41dp
                // glyph.
                Icon(
                    ImageVector.vectorResource(iconRes),
                    "Avatar",
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .size(55.dp)
                        .clip(CircleShape)
                        .background(LocalAppColors.current.surface)
                        .padding(7.dp),
                    tint = Color.Black
                )
            }

            Text(
                text = message,
                color = LocalAppColors.current.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(26.dp))

            // Both buttons share this style. The cancel text also sets its colour explicitly,
            // while the confirm text takes white from the button's content colour.
            val buttonTextStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center,
            )

            // With weight 1f on each button, they split the row width evenly after the 12dp gap.
            // Cancel is placed on the left and confirm on the right.
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = LocalAppColors.current.onBackground,
                        containerColor = LocalAppColors.current.background,
                    ),
                    border = BorderStroke(2.dp, LocalAppColors.current.onBackground),
                    onClick = onCancelClick,
                ) {
                    Text(
                        cancelText,
                        color = LocalAppColors.current.onBackground,
                        style = buttonTextStyle,
                    )
                }

                Button(
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalAppColors.current.secondary,
                        contentColor = Color.White,
                    ),
                    onClick = onConfirmClick,
                ) {
                    Text(
                        confirmText,
                        style = buttonTextStyle,
                    )
                }
            }
        }
    }
}

/**
 * The three when blocks all switch on the same friendState. Only Sent and Friends get specific
 * text and icons; any other status shows "..." with a question-mark icon. The cancel label keeps
 * ConfirmationSheet's default.
 */
@Composable
fun FriendActionSheet(
    modifier: Modifier = Modifier,
    socialId: String,
    avatarUrl: String?,
    friendState: FriendStatus,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The result is appended after "Are you sure you want to ", so Friends with socialId "abc"
    // reads "Are you sure you want to Unfriend @abc".
    val msg = when (friendState) {
        FriendStatus.Sent -> "Withdraw request sent to @$socialId"
        FriendStatus.Friends -> "Unfriend @$socialId"
        else -> "..."
    }
    val confirmText = when (friendState) {
        FriendStatus.Sent -> stringResource(R.string.withdraw)
        FriendStatus.Friends -> stringResource(R.string.unfriend)
        else -> "..."
    }
    // Every branch yields a painter, so the header is always shown. A null avatarUrl selects the
    // plain 48dp icon instead of the avatar with a badge.
    val icon = when (friendState) {
        FriendStatus.Sent -> painterResource(R.drawable.person_cancel)
        FriendStatus.Friends -> painterResource(R.drawable.person_remove)
        else -> painterResource(R.drawable.question_mark)
    }
    // No iconRes is passed, so only one header is ever drawn here.
    ConfirmationSheet(
        modifier = modifier,
        message = "Are you sure you want to $msg",
        icon = icon,
        avatarUrl = avatarUrl,
        confirmText = confirmText,
        onConfirmClick = onConfirmClick,
        onCancelClick = onCancelClick,
        onDismissRequest = onDismissRequest,
    )
}
