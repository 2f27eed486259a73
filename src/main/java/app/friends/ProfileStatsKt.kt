/*
 * Renders a profile's statistics as a two-by-two grid of cards, plus a gray grid of the same shape
 * to show in its place. ProfileStatsSection maps fields of ProfileStatsData to four StatCard
 * calls, each with its own label, value text, colors and icon. StatCard draws one card and, when
 * isLocked is true, blurs its content and overlays a lock icon. Click handlers pass straight
 * through, and a null handler leaves that card not clickable. The shared spc gap keeps the real
 * grid and the placeholder grid spaced alike.
 */
package app.friends

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileStatsData
import app.format.NumberFormatter
import androidx.compose.foundation.clickable
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

/**
 * Lays out two rows of two cards: coins and streak first, then tournaments and challenges. The
 * single isLocked flag goes to all four cards, so the whole grid locks or unlocks together.
 */
@Composable
fun ProfileStatsSection(
    modifier: Modifier = Modifier,
    statsData: ProfileStatsData,
    isLocked: Boolean,
    onCoinsClick: (() -> Unit)? = null,
    onStreakClick: (() -> Unit)? = null,
    onChallengesClick: (() -> Unit)? = null
) {
    // spc spaces the two rows vertically, and each Row uses the same spc between its two cards.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spc),
        horizontalAlignment = Alignment.Start,
    ) {
        // First Row (2 items)
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(spc),
        ) {
            // Only the coin balance goes through NumberFormatter; the other three values are plain
            // string conversions. The same painter serves as both the small leading icon and the
            // faded background watermark.
            StatCard(
                modifier = Modifier.weight(1f),
                onClick = onCoinsClick,
                isLocked = isLocked,
                label = stringResource(R.string.coins),
                value = NumberFormatter.format(statsData.coinBalance),
                containerColor = Color(0xFFFFF0DD),
                contentColor = Color(0xFFD1800E),
                borderColor = Color(0xFFFB9313),
                leadingIcon = painterResource(R.drawable.ic_tp_coin_32),
                backgroundIcon = painterResource(R.drawable.ic_tp_coin_32)
            )

            // contentColor is the same orange on all four cards; only the container and border
            // colors change per stat.
            StatCard(
                modifier = Modifier.weight(1f),
                onClick = onStreakClick,
                isLocked = isLocked,
                label = stringResource(R.string.days_streak),
                value = "${statsData.currentStreakDays}".toString(),
                containerColor = Color(0xFFFFEBF6), // A light pink for streaks
                contentColor = Color(0xFFD1800E),
                borderColor = Color(0xFFFF7EC6), // A pink for streaks
                leadingIcon = painterResource(R.drawable.streak_icon_24),
                backgroundIcon = painterResource(R.drawable.streak_icon_24)

            )
        }

        // Second Row (2 items)
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(spc),
        ) {
            // No onClick is passed here, so StatCard builds no clickable modifier and this card
            // never reacts to taps.
            StatCard(
                modifier = Modifier.weight(1f),
                isLocked = isLocked,
                label = stringResource(R.string.tournaments_won),
                value = "${statsData.tournamentsWon}".toString(),
                containerColor = Color(0xFFF0F8FF), // Light Blue
                contentColor = Color(0xFFD1800E),
                borderColor = Color(0xFF7EC0FF), // Blue
                leadingIcon = painterResource(R.drawable.ic_full_trophy_cup),
                backgroundIcon = painterResource(R.drawable.ic_full_trophy_cup)
            )

            // Shares the tournaments card's border color but uses a slightly deeper light-blue
            // container.
            StatCard(
                modifier = Modifier.weight(1f),
                onClick = onChallengesClick,
                isLocked = isLocked,
                label = stringResource(R.string.challenges_won),
                value = "${statsData.challengesWon}".toString(),
                containerColor = Color(0xFFDCEEFF), // Light Blue
                contentColor = Color(0xFFD1800E),
                borderColor = Color(0xFF7EC0FF), // Blue
                leadingIcon = painterResource(R.drawable.swords),
                backgroundIcon = painterResource(R.drawable.swords)
            )
        }
    }
}

/**
 * Shared gap for the stats grid and PlaceholderRows, so the placeholder boxes line up with where
 * the real cards sit.
 */
private val spc = 8.dp

/**
 * Draws two rows of two light gray rounded boxes, 70dp high, sized by weight like the stat cards;
 * each Row here fills the width explicitly.
 */
@Composable
fun PlaceholderRows(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spc), horizontalAlignment = Alignment.Start) {
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(spc),
            ) {
                repeat(2) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(70.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.LightGray)
                    )
                }
            }
        }
    }
}

/**
 * Draws a card with 10dp rounded corners and a 1dp border. contentColor becomes the default color
 * for the value text, while the label sets its own gray.
 */
@Composable
fun StatCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isLocked: Boolean,
    label: String,
    value: String,
    containerColor: Color,
    borderColor: Color,
    contentColor: Color,
    leadingIcon: Painter,
    backgroundIcon: Painter
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // The clickable modifier sits on this inner Box, not on the Card. It is applied whether or
        // not isLocked is true, so a locked card still runs its handler when tapped.
        Box(
            modifier = if (onClick != null) {
                // Keyed on onClick, so the wrapper lambda is rebuilt only when a different handler
                // instance arrives. Passing the same instance across recompositions keeps the
                // lambda given to clickable unchanged.
                val onCardClick = remember(onClick) { { onClick() } }
                Modifier.clickable(onClick = onCardClick)
            } else Modifier,
            contentAlignment = Alignment.Center
        ) {
            // Locked stats are blurred and covered by a lock icon
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (isLocked) Modifier.blur(3.dp) else Modifier),
                contentAlignment = Alignment.CenterStart
            ) {
                // Watermark at 20% opacity and 60dp, pinned to the end and pushed 20dp further
                // right. Part of it runs past the box and is cut off by the card's shape. Tint
                // Unspecified keeps the drawable's own colors.
                Icon(
                    backgroundIcon,
                    null,
                    modifier = Modifier
                        .alpha(0.2f)
                        .size(60.dp)
                        .align(Alignment.CenterEnd)
                        .offset(x = 20.dp),
                    tint = Color.Unspecified
                )
                // The 12dp padding sets the inset of the label and value; the watermark is outside
                // this Column and is not affected by it.
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The label uses a fixed gray rather than the card's contentColor, so only the
                    // value text takes contentColor.
                    Text(
                        text = label,
                        fontFamily = Typefaces.satoshiFontFamily,
                        color = Color(0xFF52606D),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Puts the 24dp leading icon beside the value, with 4dp between them, both
                    // centered vertically.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            leadingIcon,
                            null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )
                        Text(
                            text = value,
                            fontFamily = Typefaces.satoshiFontFamily,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium

                        )
                    }
                }
            }
            // Drawn after the blurred Box inside the outer Box, whose alignment is Center. The
            // 26dp lock is therefore placed on top in the card's middle and is not blurred itself.
            if (isLocked) {
                Icon(
                    painter = painterResource(R.drawable.lock),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
