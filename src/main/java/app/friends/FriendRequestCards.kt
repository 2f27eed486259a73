package app.friends

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.shimmerBrush
import app.image.AvatarImage
import modifiers.simpleClickable
import theme.AppColors
import theme.AvatarBackgroundColor
import app.theme.tokens.Typefaces.satoshiFontFamily
import util.AssertionUtils

/**
 * This is the full-width request card. The showRequestMessage flag picks between the id-and-name
 * layout and the sentence layout, and acceptEnabled decides whether the Accept and Reject buttons
 * exist at all.
 */
@Composable
fun friendRequestCard(
    modifier: Modifier = Modifier,
    showRequestMessage: Boolean = false,
    name: String,
    socialId: String,
    avatar: String,
    onUserClick: () -> Unit,
    acceptEnabled: Boolean,
    onAcceptClick: () -> Unit,
    onRejectClick: () -> Unit
) {
    // This is the horizontal inset of the row; the vertical inset is set separately to 10.dp.
    val padding = 12.dp
    Card(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors().background),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors().dividerColor
        ),
    ) {
        Row(
            modifier = Modifier
                .background(AssertionUtils.currentColors().background)
                .padding(
                    horizontal = padding,
                    vertical = 10.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = k2.a_2.a_3.k
        ) {
            // Tapping the avatar and tapping the id both call onUserClick, so either one opens the
            // same target.
            AvatarImage(
                avatar = avatar,
                avatarDescription = "$name avatar",
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .simpleClickable(onUserClick)
                    .background(AssertionUtils.currentColors().background),
            )

            // Social id and name, or the request message, followed by the buttons
            Column(verticalArrangement = (Arrangement.spacedBy(6.dp)), horizontalAlignment = k2.a_2.a_3.m) {
                // Either the @-prefixed id with the name below it, or a single sentence built from
                // the id; the name is not shown in the message form.
                if (!showRequestMessage) {
                    Column(
                        verticalArrangement = (Arrangement.spacedBy(1.dp)),
                        horizontalAlignment = k2.a_2.a_3.m
                    ) {
                        Text(
                            "@$socialId",
                            modifier = Modifier.simpleClickable(onUserClick),
                            color = AssertionUtils.currentColors().primaryText,
                            fontSize = 16.sp,
                            fontWeight = s3.y_2.f,
                            fontFamily = satoshiFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = name,
                            color = AssertionUtils.currentColors().secondaryText,
                            fontSize = 14.sp,
                            fontFamily = satoshiFontFamily,
                            fontWeight = s3.y_2.d,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                } else {
                    // The id and the trailing phrase are styled as separate spans so that only the
                    // id takes the heavier weight while both share one colour, size and font.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontWeight = s3.y_2.f,
                                )
                            ) {
                                // In this form the id has no @ prefix, unlike the two-line form
                                // above.
                                append(socialId)
                            }

                            withStyle(
                                SpanStyle(
                                    fontWeight = s3.y_2.c,
                                )
                            ) {
                                append(" has sent you a friend request")
                            }
                        },
                        color = AssertionUtils.currentColors().secondaryText,
                        fontSize = 16.sp,
                        fontWeight = s3.y_2.c,
                        fontFamily = satoshiFontFamily
                    )
                }

                // Nothing is drawn while acceptEnabled is false, so the buttons vanish entirely
                // rather than turning into a disabled state; the animation covers the switch
                // between showing them and showing nothing.
                AnimatedContent(
                    targetState = acceptEnabled,
                    contentAlignment = k2.a_2.a_3.e,
                    label = ""
                ) { showButtons ->
                    if (showButtons) {
                        // Show Accept and Reject buttons
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Accept is filled with the primary text colour and its label uses the
                            // background colour, so it reads as inverted against the outlined
                            // Reject button.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppColors().primaryText)
                                    .simpleClickable(onAcceptClick)
                                    .padding(
                                        horizontal = 18.dp,
                                        vertical = 8.dp
                                    )
                            ) {
                                Text(
                                    "Accept",
                                    color = AppColors().background,
                                    fontSize = 15.sp,
                                    fontFamily = satoshiFontFamily
                                )
                            }
                            // Here the border is applied after the click modifier and the clip, so
                            // it is drawn on top of the background and follows the same 12.dp
                            // corners as the clip.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppColors().background)
                                    .simpleClickable(onRejectClick)
                                    .border(
                                        width = 1.dp,
                                        color = AppColors().dividerColor,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    .padding(horizontal = 18.dp, vertical = 8.dp)
                            ) {
                                Text(
                                    "Reject",
                                    color = AppColors().primaryText,
                                    fontSize = 15.sp,
                                    fontFamily = satoshiFontFamily
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is the narrow request card with icon buttons. It shows only the social id, with no name and
 * no message form.
 */
@Composable
fun compactFriendRequest(
    modifier: Modifier = Modifier,
    socialId: String,
    avatar: String,
    onUserClick: () -> Unit,
    acceptEnabled: Boolean,
    onAcceptClick: () -> Unit,
    onRejectClick: () -> Unit
) {
    // Each compact button is a square of this size; the column width is derived from it, so both
    // must change together.
    val boxSize = 40.dp
    // This also serves as the gap between the two buttons, so changing it changes both that
    // spacing and the column width.
    val dp = 6.dp

    Card(
        modifier = modifier.background(AppColors().background),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors().dividerColor
        )
    ) {
        Row(
            modifier = Modifier
                .background(AppColors().background)
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = k2.a_2.a_3.k
        ) {
            // The avatar description uses the social id because this compact card has no name
            // parameter.
            AvatarImage(
                avatar = avatar,
                avatarDescription = "$socialId Avatar",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .simpleClickable(onUserClick)
                    .background(AvatarBackgroundColor),
                contentScale = d3.f_2.a_2.a
            )

            // The width is fixed to exactly two button boxes plus the gap between them, 40 + 6 +
            // 40 = 86.dp, so the social id ellipsizes at the width of the button row rather than
            // pushing the card wider.
            Column(
                modifier = Modifier.width(boxSize + dp + boxSize),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = k2.a_2.a_3.m
            ) {
                Text(
                    "$socialId",
                    modifier = Modifier.simpleClickable(onUserClick),
                    fontSize = 14.sp,
                    fontFamily = satoshiFontFamily,
                    color = AppColors().primaryText,
                    fontWeight = s3.y_2.f,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                AnimatedContent(
                    targetState = acceptEnabled,
                    contentAlignment = k2.a_2.a_3.e,
                    label = ""
                ) { showButtons ->
                    if (showButtons) {
                        // Show Accept and Reject buttons
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(dp)
                        ) {
                            // Reject is placed before Accept in this compact row, which is the
                            // reverse of the full card's order.
                            Box(
                                modifier = Modifier
                                    .size(boxSize)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AvatarBackgroundColor)
                                    .simpleClickable(onRejectClick)
                                    .border(1.dp, AppColors().dividerColor, RoundedCornerShape(12.dp))
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "Reject Friend Request",
                                    modifier = Modifier.size(17.dp)
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .size(boxSize)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppColors().primaryText)
                                    .simpleClickable(onAcceptClick)
                                    .border(1.dp, AppColors().dividerColor, RoundedCornerShape(12.dp))
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = "Accept Friend Request",
                                    modifier = Modifier.size(17.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun friendListPlaceholder(
    modifier: Modifier = Modifier
) {
    // This is an empty card with no border, used as a plain background-coloured block where a row
    // is expected.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors().background),
        shape = RoundedCornerShape(12.dp)
    ) {
    }
}

@Composable
fun friendListMessage(modifier: Modifier = Modifier) {
    // This radius is shared by the shimmer background and the card shape; keep both uses in step.
    val cornerRadius = 12.dp
    // This is an empty card whose outer background is the shimmer brush, clipped to the same
    // corner radius as the card so the shimmer does not show past the rounded corners.
    Card(
        modifier = modifier
            .background(
                shimmerBrush(),
                shape = RoundedCornerShape(cornerRadius)
            ),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = q2.w_2.j,
            contentColor = AppColors().background
        )
    ) {

    }
}
