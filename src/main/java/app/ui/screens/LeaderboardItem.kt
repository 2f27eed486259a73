/*
 * Renders one user's leaderboard card from a LeaderboardData value, with a layout driven entirely
 * by the rank. Rank 1 counts as the winner and adds confetti, a crown over the avatar and a
 * different score caption. Rank 0 means the user has no position, so a prompt to play replaces the
 * rank line. The avatar and the score are shown in every case.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import app.theme.tokens.Typefaces.luckiestGuyFont as headingFontFamily
import app.theme.tokens.Typefaces.satoshiFontFamily as bodyFontFamily
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter

@Composable
fun LeaderboardItem(
    modifier: Modifier = Modifier,
    data : LeaderboardData
){
    // Rank 0 stands for no rank, and only rank 1 is the winner; any other non-zero rank, negative
    // values included, still shows the rank row.
    val isWinner = data.rank == 1
    val userHasRank = data.rank != 0

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {

        // The confetti is the Box's first child, so it fills the whole card and draws beneath the
        // column; at 36 particles per second for 3 seconds it emits about 108 pieces.
        if (isWinner) {
            KonfettiView(
                modifier = Modifier.fillMaxSize(),
                parties = listOf(
                    Party(emitter = Emitter(3, TimeUnit.SECONDS).perSecond(36))
                )
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The label and the number are separate Texts so the number alone can be bold; the
            // leading space in the number text keeps them apart.
            if (userHasRank) {
                Row {
                    Text(
                        text = stringResource(R.string.rank),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = headingFontFamily,
                    )
                    Text(
                        text = " ${data.rank}",
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = headingFontFamily,
                    )
                }
            } else {
                // The two strings are joined with a newline, and TextAlign.Center centres both
                // lines under each other.
                Text(
                    text = stringResource(R.string.play_the_game_to) + "\n" +
                            stringResource(R.string.show_up_in_leaderboard),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = bodyFontFamily,
                    textAlign = TextAlign.Center,
                )
            }

            Box(
                contentAlignment = Alignment.TopCenter
            ) {
                // For the winner the avatar moves 18dp down inside the top-centred Box, so the
                // 28dp crown drawn after it overlaps the top of the circle instead of covering the
                // face.
                AvatarImage(
                    data.avatar,
                    "Avatar of user ${data.socialId}",
                    modifier = Modifier.padding(top = if (isWinner) 18.dp else 0.dp)
                        .size(74.dp)
                        .clip(CircleShape)
                )

                // Drawn after the avatar, so it sits on top; Color.Unspecified keeps the
                // drawable's own colours rather than tinting it with the content colour.
                if (isWinner) Icon(
                    painter = painterResource(R.drawable.winner_crown),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the caption depends on winner status; the score below it always prints
                // data.score unchanged.
                Text(
                    text = if (isWinner) stringResource(R.string.your_are_the_winner_with_score) else stringResource(R.string.your_score),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = bodyFontFamily,
                )
                Text(
                    text = data.score.toString(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = bodyFontFamily,
                )
            }
        }
    }
}
