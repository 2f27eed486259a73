/*
 * Builds the composables that show incoming friend requests as bordered, rounded cards, plus two
 * cards with no content that act as placeholders. Both request cards put a circular avatar beside
 * a column of text and buttons. The caller owns all state and passes in the avatar URL, the
 * identity strings and callbacks for opening the user, accepting and rejecting. The acceptEnabled
 * flag drives an AnimatedContent that shows either the two buttons or nothing, so hiding the
 * buttons animates the card down. Nothing here keeps state between recompositions.
 */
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.AppTheme
import app.ui.compose.clickableNoRipple
import app.theme.tokens.Typefaces.satoshiFontFamily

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
    // This value is used only for the Row's horizontal inset; the vertical inset is a separate
    // 10dp.
    val padding = 12.dp
    Card(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 1.dp,
            color = AppTheme.colors.dividerColor
        ),
    ) {
        // The Row's own background paints over the card's container color, so the inside shows the
        // theme background while the card border stays around it.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(
                    horizontal = padding,
                    vertical = 10.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is set before the circle clip and the click, so the image, the touch area
            // and the background all follow the same 64dp circle.
            AvatarImage(
                url = avatar,
                contentDescription = "$name avatar",
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .clickableNoRipple(onUserClick)
                    .background(AppTheme.colors.background),
            )

            // Social id and name, or the request message, followed by the buttons
            Column(verticalArrangement = (Arrangement.spacedBy(6.dp)), horizontalAlignment = Alignment.Start) {
                // Example: with showRequestMessage false, socialId "sam" and name "Sam Lee", the
                // card shows a bold "@sam" line and a lighter "Sam Lee" line, each cut to one line
                // with an ellipsis.
                if (!showRequestMessage) {
                    Column(
                        verticalArrangement = (Arrangement.spacedBy(1.dp)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "@$socialId",
                            modifier = Modifier.clickableNoRipple(onUserClick),
                            color = AppTheme.colors.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = satoshiFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = name,
                            color = AppTheme.colors.descTextColor,
                            fontSize = 14.sp,
                            fontFamily = satoshiFontFamily,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                } else {
                    // This Text has no maxLines, so a long socialId wraps the sentence onto more
                    // lines instead of cutting it off.
                    Text(
                        buildAnnotatedString {
                            // Only socialId is bold; the next span resets to normal weight, and
                            // both spans take the Text's color, size and font family.
                            withStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(socialId)
                            }

                            withStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                append(" has sent you a friend request")
                            }
                        },
                        color = AppTheme.colors.descTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = satoshiFontFamily
                    )
                }

                // When acceptEnabled turns false, the lambda emits nothing, so the buttons animate
                // out and the column keeps only the text. When it turns true, they animate back
                // in.
                AnimatedContent(
                    targetState = acceptEnabled,
                    contentAlignment = Alignment.Center,
                    label = ""
                ) { showButtons ->
                    if (showButtons) {
                        // Show Accept and Reject buttons
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Modifier order matters here. Clip comes first so the filled
                            // background and the click area are rounded, and padding comes last so
                            // the 18dp by 8dp inset lies inside the clickable area and enlarges
                            // it.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppTheme.colors.onBackground)
                                    .clickableNoRipple(onAcceptClick)
                                    .padding(
                                        horizontal = 18.dp,
                                        vertical = 8.dp
                                    )
                            ) {
                                // The label uses the background color on an onBackground fill, the
                                // inverse of the Reject button.
                                Text(
                                    "Accept",
                                    color = AppTheme.colors.background,
                                    fontSize = 15.sp,
                                    fontFamily = satoshiFontFamily
                                )
                            }
                            // The border comes after the click and before the padding, so it is
                            // drawn around the whole padded button rather than tight to the label.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppTheme.colors.background)
                                    .clickableNoRipple(onRejectClick)
                                    .border(
                                        width = 1.dp,
                                        color = AppTheme.colors.dividerColor,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    .padding(horizontal = 18.dp, vertical = 8.dp)
                            ) {
                                Text(
                                    "Reject",
                                    color = AppTheme.colors.onBackground,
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
 * Narrower variant for tight layouts. It shows only socialId (without "@") and uses icon buttons,
 * with Reject placed before Accept, the reverse of the full card. It sets no full width, so its
 * width comes from the avatar, the fixed text column and the caller's modifier.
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
    // Side of each square icon button; together with the gap below, it fixes the width of the text
    // column.
    val boxSize = 40.dp
    // Gap between the two buttons, reused in the Column width sum so the column and the button row
    // stay in step.
    val dp = 6.dp

    Card(
        modifier = modifier.background(AppTheme.colors.background),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 1.dp,
            color = AppTheme.colors.dividerColor
        )
    ) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Crop scales the image to fill the 56dp circle, and the surface color is painted
            // behind it.
            AvatarImage(
                url = avatar,
                contentDescription = "$socialId Avatar",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickableNoRipple(onUserClick)
                    .background(AppTheme.colors.surface),
                contentScale = ContentScale.Crop
            )

            // The width is 40 + 6 + 40 = 86dp, exactly two buttons and their gap, so the name line
            // above is cut with an ellipsis at the same width as the button row.
            Column(
                modifier = Modifier.width(boxSize + dp + boxSize),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The template produces the same string as socialId itself.
                Text(
                    "$socialId",
                    modifier = Modifier.clickableNoRipple(onUserClick),
                    fontSize = 14.sp,
                    fontFamily = satoshiFontFamily,
                    color = AppTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Same show-or-nothing switch as the full card; when it is false, the card keeps
                // only the avatar and the name.
                AnimatedContent(
                    targetState = acceptEnabled,
                    contentAlignment = Alignment.Center,
                    label = ""
                ) { showButtons ->
                    if (showButtons) {
                        // Show Accept and Reject buttons
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(dp)
                        ) {
                            // Each button is a fixed 40dp square, so the 17dp icon centered in it
                            // leaves equal margins on every side.
                            Box(
                                modifier = Modifier
                                    .size(boxSize)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppTheme.colors.surface)
                                    .clickableNoRipple(onRejectClick)
                                    .border(1.dp, AppTheme.colors.dividerColor, RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "Reject Friend Request",
                                    modifier = Modifier.size(17.dp)
                                )
                            }

                            // The Accept box inverts the colors, an onBackground fill with a check
                            // tinted in the background color, while the Reject box uses surface
                            // with the default icon tint.
                            Box(
                                modifier = Modifier
                                    .size(boxSize)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppTheme.colors.onBackground)
                                    .clickableNoRipple(onAcceptClick)
                                    .border(1.dp, AppTheme.colors.dividerColor, RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = "Accept Friend Request",
                                    modifier = Modifier.size(17.dp),
                                    tint = AppTheme.colors.background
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
 * Empty card with no content and no border. With nothing inside, its height comes only from the
 * caller's modifier, while its width always fills the parent.
 */
@Composable
fun friendListPlaceholder(
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        shape = RoundedCornerShape(12.dp)
    ) {
    }
}

/**
 * Empty shimmering card. The shimmer brush is drawn by the background modifier, and the
 * transparent container lets it show through. The background uses the same 12dp rounded shape as
 * the card, so the shimmer ends at the card's corners. It does not fill the width, so its size
 * comes wholly from the caller's modifier.
 */
@Composable
fun friendListMessage(modifier: Modifier = Modifier) {
    val cornerRadius = 12.dp
    // contentColor would only affect content, and the content lambda is empty.
    Card(
        modifier = modifier
            .background(
                shimmerBrush(),
                shape = RoundedCornerShape(cornerRadius)
            ),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
            contentColor = AppTheme.colors.background
        )
    ) {

    }
}
