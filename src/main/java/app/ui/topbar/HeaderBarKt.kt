/*
 * Draws a top header bar: an optional animated "Collections" title, then a full-width row with a
 * coins chip and a streaks chip on the left and search and notification buttons on the right, then
 * a divider. The composable holds no state of its own. Every number and flag it shows comes in as
 * a parameter, and every tap goes to one of the supplied callbacks, so the caller owns both the
 * data and the reactions. Colours and text styles come from the theme's composition locals, and
 * each tappable element passes a distinct key to reportBounds.
 */
package app.ui.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.banner.reportBounds
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.LocalTimepassTypography as LocalTypography
import app.theme.tokens.TimepassDefaults
import app.format.NumberFormatter
import app.ui.compose.clickableSingle as appClickable

/**
 * Only visible changes the layout; coins, streaks and hasNotifications are rendered as given, with
 * no clamping.
 */
@Composable
fun HeaderBar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    coins: Int,
    streaks: Int,
    hasNotifications: Boolean,
    onCoinsClick: () -> Unit,
    onCoinsPlusClick: () -> Unit,
    onStreakClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNotificationClick: () -> Unit,
) {
    // Reading these locals ties the bar to whichever theme provider encloses it, so new provided
    // values recompose the bar with new colours and text styles.
    val colors = LocalColorScheme.current
    val typo   = LocalTypography.current


    Column(
        modifier = modifier
    ) {

        // Only the title animates in and out when visible changes; the row and divider below stay
        // in the layout regardless.
        AnimatedVisibility(visible = visible) {
            Text(
                "Collections",
                style = typo.label1Bold
            )
        }
        // SpaceBetween with fillMaxWidth pushes the left group to the start edge and the right
        // group to the end edge, leaving any spare width between them. Padding comes after
        // background in the chain, so the background also covers the padded area.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(colors.background, RectangleShape)
                .padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding, vertical = 4.dp)) {
            // Left group: coins and streaks
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coins go through NumberFormatter while streaks below use plain toString, so only
                // the coin count gets the formatter's rendering. The trailing Store pill has its
                // own click handler wired to onCoinsPlusClick, separate from onCoinsClick on the
                // chip. In the pill, clip comes before the click and the gradient, so both follow
                // the circle, and the final padding sits inside the gradient.
                IconValueChip(
                    modifier = Modifier.reportBounds("coins_button"),
                    icon = painterResource(R.drawable.ic_tp_coin_32),
                    value = NumberFormatter.format(coins),
                    onClick = onCoinsClick,
                    content = {
                        Row(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .clip(CircleShape)
                                .appClickable { onCoinsPlusClick() }
                                .background(Brush.linearGradient(listOf(Color(0xFFAFB5F1), Color(0xFF525FE1))))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_store_16),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = "Store",
                                color = Color.White,
                                style = typo.label1Bold
                            )
                        }
                    }
                )

                // An empty lambda is passed as content, so IconValueChip invokes it and nothing is
                // drawn after the streak count.
                IconValueChip(
                    modifier = Modifier.reportBounds("streaks_button"),
                    icon = painterResource(R.drawable.streak_icon_24),
                    value = streaks.toString(),
                    onClick = onStreakClick,
                    content = {}
                )

            }

            // Right group: search and notifications
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Both icons sit inside one button, so a tap on either runs onSearchClick;
                // showBadge is left at its default here.
                HeaderIconButton(
                    modifier = Modifier.reportBounds("search_button"),
                    onClick = onSearchClick,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.crystal),
                        contentDescription = "Store",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(R.drawable.search_normal),
                        contentDescription = "Search",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp)
                    )
                }

                // Notification Button
                HeaderIconButton(
                    modifier = Modifier.reportBounds("notifications_button"),
                    showBadge = hasNotifications,
                    onClick = onNotificationClick,
                ) {
                    // Only this button receives showBadge, driven by hasNotifications.
                    Icon(
                        painter = painterResource(R.drawable.celebration),
                        contentDescription = "Notifications",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(R.drawable.bell_notification),
                        contentDescription = "Notifications",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp)
                    )
                }

            }
        }



        // The divider spans the column width and is drawn under the row whether or not the title
        // is shown.
        Divider(
            color = colors.dividerColor,
            thickness = 1.dp,
        )
    }
}
