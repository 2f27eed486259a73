/*
 * Draws the result card for a finished challenge from one ChallengeResult. ChallengeResultView
 * compares the two scores to pick an outcome. That outcome sets the card background, the headline
 * text and style, and the text color passed to both player rows and the button. The card stacks
 * three parts: a header row with game and reward thumbnails beside the headline, the two players
 * placed around a versus image, and a challenge-again button. PlayerInfoRow draws one player's
 * avatar, name and score, and mirrors itself for the opponent by switching the layout direction.
 * Taps go out only through the onChallengeAgain and onProfileClick callbacks, and no state is kept
 * here.
 */
package app.challenge.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.betting.ui.MatchResult as ChallengeOutcome
import app.ui.dimens.sdp
import app.ui.dimens.ssp
import app.image.AvatarImage
import app.ui.text.OutlinedText
import app.betting.ui.ThumbnailCard
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.ChallengeResult

@Composable
fun ChallengeResultView(
    modifier: Modifier = Modifier,
    challengeResult: ChallengeResult,
    onChallengeAgain: () -> Unit,
    onProfileClick: (userId: String) -> Unit,
) {

    // Scores stay doubles for the comparison but are shown truncated by toInt. For example, user
    // 7.6 against opponent 7.2 shows "7" and "7", yet still counts as a Victory.
    val userScore = challengeResult.userScore
    // The Triple order is avatar, social id, score text. PlayerInfoRow reads first, second and
    // third in that order, so reordering it changes what is drawn and which id a tap sends.
    val userInfo = Triple(
        challengeResult.userAvatar,
        challengeResult.userSocialId,
        userScore.toInt().toString()
    )
    val opponentScore = challengeResult.opponentScore
    val opponentInfo = Triple(
        challengeResult.opponentAvatar,
        challengeResult.opponentSocialId,
        opponentScore.toInt().toString()
    )
    // The outcome follows the sign of opponent minus user. Opponent 40 and user 55 gives -15, a
    // Victory. Opponent 60 and user 55 gives 5, a Defeat. Equal scores give 0, a Draw. The else
    // branch is reached only when the difference is NaN, since every comparison is then false, and
    // that also yields Draw.
    val outcome = when {
        opponentScore - userScore == 0.0 -> ChallengeOutcome.Draw
        opponentScore - userScore < 0.0 -> ChallengeOutcome.Victory
        opponentScore - userScore > 0.0 -> ChallengeOutcome.Defeat
        else -> ChallengeOutcome.Draw
    }
    // The when is exhaustive over the three outcomes, so a new outcome value forces a new
    // background choice here.
    val outComeColor = when (outcome) {
        ChallengeOutcome.Draw -> TimepassColors.azureBlue
        ChallengeOutcome.Defeat -> TimepassColors.amberLight
        ChallengeOutcome.Victory -> TimepassColors.rosePink
    }
    // This one color feeds both player name texts and the button label. Draw gets black and both
    // other outcomes get white.
    val borderColor = when (outcome) {
        ChallengeOutcome.Draw -> Color.Black
        else -> Color.White
    }
    // The outer clip bounds the background and the overlaid line image, so neither draws past the
    // rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8))
            .background(
                color = outComeColor,
                shape = RoundedCornerShape(5)
            )
    ) {
        // matchParentSize takes the size the Column gives the Box, so the decorative image never
        // grows the card. Crop fills that area without distortion.
        Image(
            painter = painterResource(R.drawable.ic_lines_bg),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.sdp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ThumbnailCard(
                    thumbnail = challengeResult.gameThumbnail,
                    title = challengeResult.gameName,
                    shape = RoundedCornerShape(15)
                )
                val rewards = challengeResult.challengeReward
                // The argument order is topStart, topEnd, bottomEnd, bottomStart. This rounds the
                // start side by 50% and the end side by 15%.
                ThumbnailCard(
                    thumbnail = R.drawable.ic_tp_coin_32,
                    title = if ((rewards ?: 0) > 0) "$rewards" else "$rewards",
                    shape = RoundedCornerShape(50, 15, 15, 50)
                )

                // All three headlines share the font, the 20.ssp size, single-line ellipsis and a
                // shadow offset by 4,4 with blur 8. Victory alone fills its glyphs with a vertical
                // gradient brush instead of a solid color. Draw alone uses drawShadowColor for its
                // shadow.
                when (outcome) {
                    ChallengeOutcome.Victory -> {
                        Text(
                            text = stringResource(R.string.winner, "").capitalize(),
                            fontFamily = Typefaces.luckiestGuyFont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                brush = Brush.verticalGradient(
                                    listOf(TimepassColors.paleBlueGrey, TimepassColors.textShadowColor)
                                ),
                                fontSize = 20.ssp,
                                shadow = Shadow(TimepassColors.textShadowColor, Offset(4f, 4f), 8f)
                            )
                        )
                    }

                    ChallengeOutcome.Draw -> {
                        Text(
                            text = stringResource(R.string.draw).capitalize(),
                            fontFamily = Typefaces.luckiestGuyFont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 20.ssp,
                                shadow = Shadow(TimepassColors.drawShadowColor, Offset(4f, 4f), 8f)
                            )
                        )
                    }

                    ChallengeOutcome.Defeat -> {
                        Text(
                            text = stringResource(R.string.loser).capitalize(),
                            fontFamily = Typefaces.luckiestGuyFont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 20.ssp,
                                shadow = Shadow(TimepassColors.textShadowColor, Offset(4f, 4f), 8f)
                            )
                        )
                    }
                }
            }

            // Both players sit on either side of the versus badge
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.sdp)
            ) {
                // Three references are declared: the user row, the versus image and the opponent
                // row. Both rows are positioned relative to the image.
                val (userRef, versusRef, opponentRef) = createRefs()
                Image(
                    painter = painterResource(R.drawable.ic_light_versus),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(versusRef) {
                            // The versus image is centered horizontally at the top. Its top and
                            // bottom edges then serve as the vertical anchors for both player
                            // rows.
                            linkTo(start = parent.start, end = parent.end)
                            top.linkTo(parent.top)
                        }
                )

                PlayerInfoRow(
                    modifier = Modifier.constrainAs(userRef) {
                        // The slot runs from the parent start to the versus image's start.
                        // fillToConstraints makes the row exactly that wide, so a long name is cut
                        // by its ellipsis rather than running under the image.
                        linkTo(start = parent.start, end = versusRef.start, bias = 0f)
                        linkTo(top = versusRef.top, bottom = versusRef.bottom)
                        width = Dimension.fillToConstraints
                    },
                    playerInfo = userInfo,
                    isCurrentUser = true,
                    onProfileClick = { onProfileClick(it) },
                    color = borderColor
                )

                PlayerInfoRow(
                    modifier = Modifier.constrainAs(opponentRef) {
                        // The opponent slot runs from the versus end to the parent end.
                        // PlayerInfoRow lays this row out right-to-left, so the avatar sits at the
                        // card's outer edge, mirroring the user side.
                        linkTo(start = versusRef.end, end = parent.end, bias = 0f)
                        linkTo(top = versusRef.top, bottom = versusRef.bottom)
                        width = Dimension.fillToConstraints
                    },
                    playerInfo = opponentInfo,
                    isCurrentUser = false,
                    onProfileClick = { onProfileClick(it) },
                    color = borderColor
                )
            }

            // Modifier order matters here. The clip comes before clickable, so the press ripple
            // stays inside the rounded shape. The background comes next, and the padding is
            // innermost, so it only adds space around the label inside the tappable area.
            Text(
                text = stringResource(R.string.challenge_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10))
                    .clickable(onClick = onChallengeAgain)
                    .background(TimepassColors.mistGray, RoundedCornerShape(10))
                    .padding(vertical = 6.sdp),
                color = borderColor,
                fontSize = 14.ssp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = Typefaces.bangersFont,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws one player as an avatar next to a column holding the name and score. The color sets only
 * the name text.
 */
@Composable
fun PlayerInfoRow(
    modifier: Modifier = Modifier,
    playerInfo: Triple<String, String, String>,
    isCurrentUser: Boolean,
    onProfileClick: (String) -> Unit,
    color: Color = Color.White
) {
    // Ltr for the current user and Rtl for the opponent reverse the Row's child order. This puts
    // the avatar on the outer side in both cases. The direction also applies to everything
    // composed inside the provider.
    val layoutDir = if (isCurrentUser) {
        LayoutDirection.Ltr
    } else {
        LayoutDirection.Rtl
    }
    CompositionLocalProvider(LocalLayoutDirection provides layoutDir) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarImage(
                playerInfo.first,
                "",
                modifier = Modifier
                    .size(40.sdp)
                    .clip(CircleShape)
                    .clickable {
                        // A tap sends the second Triple element, the social id, not the avatar
                        // value.
                        onProfileClick(playerInfo.second)
                    }
                    .background(Color.Gray, RectangleShape),
                contentScale = ContentScale.Crop
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(6.sdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The current user sees the localized "you" string, while the opponent is labeled
                // by social id. It is clipped to one line within the width the constraint layout
                // assigns.
                Text(
                    text = if (isCurrentUser) stringResource(R.string.you) else playerInfo.second,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 14.ssp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.bangersFont
                    )
                )

                // The score text arrives already formatted. With softWrap off, it stays on one
                // line regardless of the available width.
                OutlinedText(
                    text = "${playerInfo.third}",
                    fontSize = 16.ssp,
                    softWrap = false,
                    fontFamily = Typefaces.masqueFont,
                    outlineColor = Color.Black,
                    outlineWidth = 8f
                )
            }
        }
    }
}
