/*
 * Renders one leaderboard row as a constraint layout: a left-hand row holding the rank, a
 * clickable avatar, the name with an optional coin line, and a tier badge, with the points label
 * pinned to the right edge. The left row is sized to end where the points label starts, so long
 * names are cut short rather than running under the points. When showHalo is set, the avatar's
 * measured width, scaled by haloScale, is written into the caller-owned haloSize state so code
 * outside this row can size a halo around the avatar.
 */
package app.leaderboard2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.app.ui.compose.simpleClickable
import app.membership.TierBadge
import app.image.AvatarImage

/**
 * The rank is formatted with a width built from rankWidth, so rankWidth 3 and rank 7 give "%03d"
 * and the text "007". The avatar and the name both call onUserClick.
 */
@Composable
private fun LeaderboardEntryItem(
    modifier: Modifier,
    rankWidth: Int,
    rank: Int,
    displayName: String,
    avatarUrl: String,
    membershipTier: String?,
    coins: Int,
    isTallied: Boolean,
    points: Long,
    showHalo: Boolean,
    haloScale: Float,
    haloSize: MutableState<Dp>,
    onUserClick: () -> Unit,
) {
    // Density is read here because onSizeChanged reports pixels, and the halo size must be
    // converted to Dp.
    val density = LocalDensity.current
    ConstraintLayout(modifier = modifier) {
        val (rowRef, pointsRef) = createRefs()
        Row(
            modifier = Modifier.constrainAs(rowRef) {
                start.linkTo(parent.start)
                // Ending the row at the points label's start, together with fillToConstraints,
                // gives the row exactly the width the points label leaves free.
                end.linkTo(pointsRef.start)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rank, zero-padded to the given width
            Text(
                text = String.format("%0${rankWidth}d", rank),
                color = AppTheme.colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.primary
            )
            // The avatar is only measured while the halo is shown
            val haloModifier = if (showHalo) {
                // This sits after size(40.dp), so it sees the sized avatar; at density 2 that is
                // 80 px, which becomes 40 dp, and with haloScale 1.5 the state becomes 60 dp.
                Modifier.onSizeChanged { size ->
                    haloSize.value = with(density) { size.width.toDp() } * haloScale
                }
            } else {
                // Without the halo nothing writes haloSize, so it keeps whatever value it last
                // held.
                Modifier
            }
            AvatarImage(
                modifier = Modifier
                    .size(40.dp)
                    .then(haloModifier)
                    .clip(CircleShape)
                    .simpleClickable { onUserClick() },
                url = avatarUrl,
                contentDescription = "Avatar of user $displayName"
            )
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    modifier = Modifier.simpleClickable { onUserClick() },
                    text = displayName,
                    color = AppTheme.colors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.primary,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                // The coin line is hidden when coins is zero or negative.
                if (coins > 0) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Image(
                            painter = painterResource(R.drawable.ic_coin_16),
                            contentDescription = ""
                        )
                        // isTallied picks between a settled wording and a tentative one for the
                        // same coin count.
                        val text = if (isTallied) {
                            "$coins coins earned"
                        } else {
                            "might earn $coins coins"
                        }
                        Text(
                            text = text,
                            color = AppTheme.colors.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Typefaces.primary,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
            }
            // The emptiness check guarantees that substring(0, 1) has a character to take, so a
            // tier such as "Gold" shows only "G".
            if (!membershipTier.isNullOrEmpty()) {
                TierBadge(
                    tierName = membershipTier.substring(0, 1),
                    shape = RoundedCornerShape(50.dp, 20.dp, 50.dp, 20.dp),
                )
            }
        }
        Text(
            modifier = Modifier.constrainAs(pointsRef) {
                end.linkTo(parent.end)
                // The points label is centred on the whole layout's height, so it stays level with
                // the row even when the coin line adds height.
                centerVerticallyTo(parent)
            },
            text = points.toString(),
            color = AppTheme.colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.primary
        )
    }
}
