/*
 * Renders the list of the user's challenges when online, and an offline illustration with two
 * lines of text otherwise. Online, the refresh load state picks the list body: a retry button on
 * error, ten placeholder rows while loading, or one ChallengeCard per loaded item once idle. A
 * footer row follows the append load state. Card taps log an analytics event and then open a
 * screen through the fragment's navigationProvider, choosing a live view or a fetched full
 * challenge depending on the time left.
 */
package turns

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.Challenge
import app.events.TimeUtils
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.challenges.ChallengeState
import app.banner.LoadStateContent
import app.challenges.ui.ChallengeCard

@Composable
fun ChallengesScreenContent(
    pager: LazyPagingItems<Challenge>,
    listState: LazyListState,
    isOnline: State<Boolean>,
    fragment: TurnsFragment,
    innerPadding: PaddingValues
) {
    if (isOnline.value) {
        // The background comes before both paddings, so it also fills the margins. The rounded
        // clip comes last, so it rounds only the inner list area. Scrolling is disabled unless the
        // refresh is idle, so placeholder or error rows can't be scrolled.
        val backgroundColor = AppTheme.LocalColors.current.background
        LazyColumn(
            modifier = Modifier
                .background(backgroundColor)
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            userScrollEnabled = pager.loadState.refresh is LoadState.NotLoading
        ) {
            val loadState = pager.loadState.refresh
            when (loadState) {
                is LoadState.Error -> {
                    // Retry reloads the pager from its first page.
                    item { OutlinedIconButton(onClick = { pager.refresh() }) { TurnsComposableCache.retryButtonLambda() } }
                }

                LoadState.Loading -> {
                    // Shows a fixed ten placeholder rows, whatever number of challenges is
                    // expected.
                    items(10, itemContent = TurnsComposableCache.itemsLambda)
                }

                is LoadState.NotLoading -> {
                    // Keying on uuid keeps each row's identity stable as pages load or the list
                    // changes. Reading pager[index] also lets paging fetch further pages, and a
                    // null slot renders nothing.
                    items(
                        count = pager.itemCount,
                        key = pager.itemKey { it.uuid }
                    ) { index ->
                        pager[index]?.let {
                            // Each visible card collects the userId flow itself, and the current
                            // value is passed as mySocialId.
                            val phrases =
                                fragment.baseViewModel.userId.collectAsState()
                            ChallengeCard(
                                challenge = it,
                                mySocialId = phrases.value,
                                onProfileClick = {
                                    val socialId = it.opponentSocialId

                                    if (socialId != null) {
                                        // The profile click logs and navigates only when the
                                        // challenge has an opponentSocialId; with null it does
                                        // nothing.
                                        fragment.analyticsService.trackEvent(
                                            "User Card Clicked",
                                            eventProperties = hashMapOf(
                                                "SCREEN_NAME" to "All Your Challenges"
                                            )

                                        )
                                        fragment.navigationProvider
                                            .openSocialScreen(socialId)
                                    }
                                },
                            ) {
                                // The card tap always logs first, then picks a destination from
                                // the time left before endTime.
                                fragment.analyticsService.trackEvent(
                                    "Your Challenge Clicked",
                                    eventProperties = hashMapOf(
                                        "SCREEN_NAME" to "All Your Challenges",
                                    )

                                )
                                // getTimeLeft returns a pair of hours first and minutes second.
                                val timeLeft = TimeUtils.getTimeLeft(it.endTime)
                                val hoursLeft = timeLeft.first
                                val minutesLeft = timeLeft.second

                                // The challenge counts as ended only when both values are zero or
                                // below. For example, (0, 0) fetches the full challenge, while (0,
                                // 5) opens it as live.
                                if (hoursLeft <= 0 && minutesLeft <= 0) {
                                    // The ended challenge is fetched by uuid inside
                                    // launchWithLoading. A null result shows a short error toast
                                    // instead of navigating.
                                    fragment.baseViewModel.launchWithLoading(null) {
                                        val completeChallenge = fragment.baseViewModel
                                            .getChallenge(it.uuid)
                                        if (completeChallenge != null)
                                            fragment.navigationProvider.openChallengeStateScreen(completeChallenge)
                                        else Toast.makeText(
                                            fragment.requireContext(),
                                            "Error in opening challenge. Try again later",
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else {
                                    // The live view reuses the list item without a fetch.
                                    // myTurnOver is true only when hasLoggedInUserPlayed is
                                    // exactly true, so null counts as false.
                                    fragment.navigationProvider
                                        .openChallengeStateScreen(
                                            ChallengeState.Live(
                                                challenge = it,
                                                myTurnOver = it.hasLoggedInUserPlayed == true
                                            )
                                        )
                                }
                            }
                        }
                    }
                }
            }

            // Show append loading state
            if (pager.loadState.append !is LoadState.NotLoading) {
                // The footer shows while appending is Loading or in Error and uses a fixed key.
                // Its retry refreshes the whole list rather than only the failed page.
                item(key = "list-append-loader") {
                    LoadStateContent(
                        modifier = Modifier.fillMaxWidth(),
                        loadState = pager.loadState.append,
                        onRetryClick = { pager.refresh() })
                }
            }
        }
    } else {
        // fillMaxSize then wrapContentSize centres the column in the available space.
        // fillMaxWidth(.9f) then makes it 90% of that width, for example 360dp of 400dp.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .wrapContentSize()
                .fillMaxWidth(.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The illustration is decorative, so its null contentDescription keeps accessibility
            // services from announcing it.
            Image(
                painter = painterResource(id = R.drawable.unplugged_illustration),
                contentDescription = null
            )
            Text(
                text = stringResource(id = R.string.you_are_offline),
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
            )
            Text(
                text = stringResource(id = R.string.online_to_challenge_friends),
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
