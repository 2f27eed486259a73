package app.friends

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.image.AvatarImage
import app.membership.drawTierBadge
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.clickableNoRipple

/**
 * Composable body for one friend row inside FriendStatusCard's ConstraintLayout. The row (avatar
 * with its status dot, the @id, the name, the status text and the tier badge) is constrained to
 * end where the action box starts, and the action box sits at the parent's end, centred
 * vertically; both refs come from the same layout scope, so they are created in this order on
 * every pass.
 */
@Composable
fun ConstraintLayoutScope.AvatarContent(
    initial: String?,
    onClick: () -> Unit,
    imageUrl: String?,
    title: String?,
    titleColor: Color,
    backgroundColor: Color,
    handle: String?,
    subtitle: String?,
    hasAction: Boolean,
    customContent: (@Composable () -> Unit)?,
    actionButton: FriendStatus,
    actionSize: DpSize,
    onAction: () -> Unit,
) {
    val (rowRef, actionRef) = createRefs()
    // The row gets the card background and a padding of 12 on every side; its children sit 8
    // apart and are centred vertically: the avatar box first, then the text column.
    Row(
        modifier = Modifier
            .constrainAs(rowRef) {
                start.linkTo(parent.start)
                end.linkTo(actionRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
            .background(AppTheme.colors.background, RectangleShape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            // Avatar is 50 square, clipped to a circle and clickable without a ripple.
            AvatarImage(
                url = imageUrl,
                contentDescription = "Avatar",
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .clickableNoRipple(onClick)
                    .background(AppTheme.colors.background, RectangleShape),
            )
            // The corner marker is drawn only when a title exists. It is 10 across, filled with
            // backgroundColor, with a 1-wide border in the theme background colour.
            if (title != null) {
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(backgroundColor, RectangleShape)
                        .border(1.dp, AppTheme.colors.background, CircleShape)
                )
            }
        }
        // The outer column spaces its children 6 apart. Its inner column stacks the handle and
        // subtitle with no gap.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Column(horizontalAlignment = Alignment.Start) {
                // A null handle still renders, as the text "@null".
                Text(
                    text = "@$handle",
                    modifier = Modifier.clickableNoRipple(onClick),
                    color = AppTheme.colors.onBackground,
                    style = AppTheme.typography.bodyBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A null or empty subtitle just omits the line.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.descTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Typefaces.satoshiFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // Title text is shown under the handle/subtitle block only when title is non-null, in
            // titleColor at size 12.
            if (title != null) {
                Text(
                    text = title,
                    color = titleColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = Typefaces.satoshiFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Only the first character of a non-blank initial is drawn as the tier badge. For
        // example, "gold" is shown as "g".
        if (initial != null && initial.isNotBlank()) {
            drawTierBadge(
                modifier = Modifier.align(Alignment.Top),
                text = initial[0].toString(),
                shape = RoundedCornerShape(topStart = 50.dp, topEnd = 20.dp, bottomEnd = 50.dp, bottomStart = 20.dp),
            )
        }
    }
    Box(
        modifier = Modifier.constrainAs(actionRef) {
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        contentAlignment = Alignment.Center,
    ) {
        // With no action, the box is emitted empty so the layout stays the same. A custom content
        // lambda takes precedence over the default animated button.
        if (hasAction) {
            if (customContent == null) {
                // The animated button switches on actionButton; its content is actionSize wide
                // and calls onAction.
                AnimatedContent(targetState = actionButton, contentAlignment = Alignment.Center, label = "") { state ->
                    with(LoadStateContent(actionSize, onAction)) { Content(state) }
                }
            } else {
                customContent()
            }
        }
    }
}
