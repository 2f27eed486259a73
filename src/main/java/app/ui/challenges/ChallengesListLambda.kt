/*
 * Draws the "your challenges" section: a header row with an optional view-all link, then a clipped
 * column with one ChallengeCard per challenge. It is invoked with a pair holding the challenges to
 * show and a total count, and the count affects only the link. Every action goes through the
 * fragment held as viewModel. The link and cards that still have time left use its
 * navigationProvider. Cards with no time left run OpenChallengeJob through baseViewModel's loading
 * wrapper. Each card tap is first reported to analyticsService.
 */
package app.ui.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenges.ui.ChallengeCard
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.clickableNoRipple
import app.events.TimeUtils
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.Challenge

class ChallengesListLambda(val viewModel: SearchOpponentFragment) {
    @Composable
    operator fun invoke(it: Pair<List<Challenge>, Int>) {
        // The challenges list is rendered in full. totalCount only labels the link: a count of 7
        // shows the view_all string followed by " (7)".
        val (challenges, totalCount) = it
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier.background(AppTheme.colors.background, RectangleShape).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.your_challenges),
                    color = AppTheme.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily,
                )
                // With a count of zero or less, the header shows only the title.
                if (totalCount > 0) {
                    Text(
                        text = stringResource(R.string.view_all) + " (" + totalCount + ")",
                        modifier = Modifier.clickableNoRipple {
                            viewModel.navigationProvider.openTournament()
                        },
                        color = AppTheme.colors.onBackgroundVariant,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )
                }
            }

            Column(
                modifier = Modifier.clip(RoundedCornerShape(10.dp)),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The user id is collected inside the loop, so each card reads the current
                // baseViewModel.userId and recomposes when it changes. That value is passed to the
                // card as mySocialId.
                challenges.forEach { challenge ->
                    val status by viewModel.baseViewModel.userId.collectAsState()
                    // Profile taps go to a ChallengeCardClickAction built for this challenge. Card
                    // taps log an analytics event and then branch on the time left until
                    // challenge.endTime.
                    ChallengeCard(
                        challenge = challenge,
                        mySocialId = status,
                        onProfileClick = ChallengeCardClickAction(challenge, viewModel),
                        onClick = {
                            viewModel.analyticsService.trackEvent(
                                "Your Challenge Clicked",
                                eventProperties = hashMapOf("SCREEN_NAME" to "Challenge Friends Screen")
                            )
                            val (y, d) = TimeUtils.getTimeLeft(challenge.endTime)
                            if (y <= 0 && d <= 0) {
                                // This branch runs when both values from getTimeLeft are zero or
                                // negative, for example (0, 0) or (0, -3). The challenge is then
                                // handed to OpenChallengeJob, which runs under launchWithLoading
                                // with a null first argument.
                                viewModel.baseViewModel.launchWithLoading(
                                    null,
                                    OpenChallengeJob(viewModel, challenge)::run
                                )
                            }else {
                                // A positive value, such as (0, 5), opens the Live state directly.
                                // A null hasLoggedInUserPlayed counts as false, so myTurnOver is
                                // false, and paid and result stay null.
                                viewModel.navigationProvider.openChallengeStateScreen(
                                    ChallengeState.Live(
                                        challenge,
                                        challenge.hasLoggedInUserPlayed == true
                                    )
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
