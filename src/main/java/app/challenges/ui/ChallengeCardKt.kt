/*
 * Draws one challenge row and a loading skeleton for it. ChallengeCard is a bordered, clickable
 * ConstraintLayout with two references. One is a Row holding the avatar, game badge, name,
 * optional invitation line and countdown, which ends where the trailing Box starts. The other is
 * that Box, pinned to the parent's end, which shows a button only while isMine holds. The card and
 * its button share onClick, while the avatar uses onProfileClick.
 */
package app.challenges.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.Challenge
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.tournament.TimerText
import app.ui.compose.clickableNoRipple
import app.image.AvatarImage
import app.banner.shimmerBrush

@Composable
fun ChallengeCard(
    modifier: Modifier = Modifier,
    padding: PaddingValues =
        PaddingValues(start = 14.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
    challenge: Challenge, mySocialId: String,
    onProfileClick: () -> Unit,
    onClick: () -> Unit
) {
    // Since true.not() is false, this is true only when hasLoggedInUserPlayed equals false; a null
    // or true value gives false, hiding both the button and the invitation line.
    val isMine = challenge.hasLoggedInUserPlayed == true.not()
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.localColors.current.dividerColor, RoundedCornerShape(12.dp))
            .background(AppTheme.localColors.current.background)
            .clickable(onClick = onClick)
            .padding(padding)) {
        val (content, button) = createRefs()

        // Remembered on button, so recompositions reuse the constraint object; the row stretches
        // from the parent's start to the trailing Box's start.
        Row(
            modifier = Modifier.constrainAs(content, remember(button) { AvatarConstraints(button) }),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // The ClickHandler is remembered on onProfileClick, so a new wrapper is made only
                // when that lambda changes.
                val avatarModifier = Modifier
                    .size(44.dp)
                    .clickableNoRipple(remember(onProfileClick) { ClickHandler(onProfileClick) })
                    .clip(CircleShape)
                    .background(Color.LightGray)

                AvatarImage(challenge.opponentAvatar, null, avatarModifier)

                // Game icon as a badge over the avatar's bottom-end corner
                AvatarImage(
                    challenge.game.thumbnail, null,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .offset(4.dp, 4.dp)
                        .size(22.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Gray)
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // A null opponentSocialId falls back to the literal shown; long names are cut to
                // one line.
                Text(
                    text = challenge.opponentSocialId ?: "some",
                    color = AppTheme.localColors.current.onBackground,
                    fontFamily = Typefaces.satoshiFontFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                // Needs both isMine and a sender other than the signed-in user, so a challenge you
                // sent shows only name and timer.
                if (isMine && challenge.fromUser != mySocialId) {
                    val challengedYouIn = stringResource(id = R.string.challenged_you_in_x)
                    Text(
                        text = buildAnnotatedString {
                            // One paragraph: the resource text in default weight, then a space and
                            // the game name in bold, wrapping to at most two lines.
                            withStyle(ParagraphStyle()) {
                                withStyle(SpanStyle()) {
                                    append(challengedYouIn)
                                }
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(" " + challenge.game.name)
                                }
                            }
                        },
                        color = AppTheme.localColors.current.primary, fontSize = 12.sp,
                        fontWeight = FontWeight.Medium, fontFamily = Typefaces.satoshiFontFamily,
                        overflow = TextOverflow.Ellipsis, maxLines = 2
                    )
                }
                // The regex keeps only the first three fractional digits when more follow before
                // the trailing Z, so ...12.3456789Z becomes ...12.345Z; three or fewer fractional
                // digits, or none, leave the value unchanged.
                TimerText(
                    endDate = challenge.endTime.replace(Regex("(\\.\\d{3})\\d+Z$"), "$1Z"), pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                    style = TextStyle(
                        color = AppTheme.localColors.current.timerTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.satoshiFontFamily
                    ),
                    endedText = "Expired"
                )
            }
        }

        // The Box is composed even when empty, so the content row always has an end anchor to link
        // to.
        Box(modifier = Modifier.constrainAs(button, ExpiredConstraints.EXPIRED_CONSTRAINTS)) {
            if (isMine) {
                // Reuses the card's onClick, so pressing the button acts like tapping the card.
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(contentColor = AppTheme.localColors.current.warningColor)
                ) {
                    TextButtonContent()
                }
            }
        }

    }
}


/**
 * Skeleton shaped like ChallengeCard: a circle with a corner badge, a name bar and a trailing
 * pill, drawn in the background color over a shimmer brush.
 */
@Composable
fun ChallengePlaceholder(
    modifier: Modifier = Modifier,
    padding: PaddingValues =
        PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
) {
    // Emitted as a sibling before the Row, so the 10dp gap lands in the caller's layout, outside
    // the given modifier.
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(shimmerBrush(), RoundedCornerShape(12.dp))
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 8f and 2f split the width left after the 10dp gap 80/20, e.g. 300dp gives 240dp
        // and 60dp.
        Row(
            modifier = Modifier.weight(8f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(AppTheme.localColors.current.background)
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(4.dp, 4.dp)
                        .size(22.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppTheme.localColors.current.background)
                )
            }
            Text(
                "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(AppTheme.localColors.current.background),
                fontSize = 15.sp, fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily, maxLines = 1
            )
        }
        // Padding comes after the background, so the colored pill includes the 6dp by 4dp inset;
        // its width comes from weight 2f.
        Text(
            "      ",
            modifier = Modifier
                .weight(2f)
                .clip(CircleShape)
                .background(AppTheme.localColors.current.background)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            fontSize = 11.sp, fontWeight = FontWeight.Medium,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
