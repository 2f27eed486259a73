/*
 * Collects the view models' flows and derives from the current ChallengeState the game, the bet
 * badge, the ordered players, the outcome and whether a live challenge's time is up. These are
 * laid over a dark full-screen box: a header with share and title, the game card, the match
 * result, and the action button pinned to the bottom. All of these are recomputed on every
 * recomposition.
 */
package app.ui.challenges

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.betting.ui.MatchResult
import app.betting.ui.showMatchResult
import app.events.TimeUtils
import app.share.ShareSheet
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.syvalix.timepass.api.responses.challenges.result.PlayerData

/**
 * The screen of ChallengeResultFragment: the challenge's game and bet, the two players (with their
 * scores once they have played, and who won once both have), and the challenge's button
 * (ChallengeContent): place the bet and play while creating it, play (paying the entry fee on the
 * first play) while it is live and the user's turn is open, home once it is over, and a rematch when
 * it is completed.
 */
@Composable
fun ChallengeScreenWrapper(fragment: ChallengeResultFragment) {
    val viewModel = fragment.challengeViewModel
    val state by viewModel.challengeFlow.collectAsState()
    val actionState by viewModel.resultState.collectAsState()
    val entryFee by viewModel.entryFee.collectAsState()
    val result by viewModel.selectedResult.collectAsState()
    val mySocialId by viewModel.selectedFlow.collectAsState()
    val myAvatar by fragment.baseViewModel.avatarState.collectAsState()
    // paid and balance stay State holders and are read only inside ChallengeContent; selectedFee
    // is also read here while creating, so a new pick recomposes this function.
    val paid = viewModel.secondaryState.collectAsState()
    val selectedFee = viewModel.selectedIndex.collectAsState()
    val balance = fragment.baseViewModel.coins.collectAsState()

    // An error of the button's action (an entry fee above the coins, a failed create) shows once.
    LaunchedEffect(actionState) {
        // Keyed on actionState, so it reruns only when the value changes; a null state shows
        // nothing and an equal value emitted again shows nothing new.
        actionState?.let { fragment.ChallengeToastEffect(it) }
    }

    // This when and the next two have no else, which the compiler accepts only because every
    // ChallengeState case is covered; a new case must be handled in all three.
    val game: ChallengeGame = when (val current = state) {
        is ChallengeState.Creating -> current.game
        is ChallengeState.Live -> current.challenge.game
        is ChallengeState.Completed -> current.challenge.game
    }
    // The badge beside the game: the bet picked while creating, the challenge's entry fee after.
    val bet = when (val current = state) {
        is ChallengeState.Creating -> selectedFee.value
        is ChallengeState.Live -> current.challenge.entryFee
        is ChallengeState.Completed -> current.challenge.entryFee
    }
    // The user's side first: from the completed challenge's result, or the latest result loaded;
    // before any, the user and the opponent that the challenge is being created against.
    val latest = (result as? UiState.SuccessState)?.data
    // A non-success result leaves latest null, so a live challenge falls back. The user's played
    // flag comes from myTurnOver, the opponent's is false and both scores are null. A missing
    // opponent id or avatar becomes an empty string.
    val players: Pair<PlayerData, PlayerData> = when (val current = state) {
        is ChallengeState.Completed -> current.result.orderPlayers(mySocialId)
        is ChallengeState.Live -> latest?.orderPlayers(mySocialId)
            ?: (PlayerData(mySocialId, myAvatar, current.myTurnOver, null) to
                PlayerData(current.challenge.opponentSocialId.orEmpty(), current.challenge.opponentAvatar.orEmpty(), false, null))
        is ChallengeState.Creating -> PlayerData(mySocialId, myAvatar, false, null) to
            PlayerData(current.opponent.socialId, current.opponent.avatar, false, null)
    }
    val (me, opponent) = players
    val myScore = me.score
    val opponentScore = opponent.score
    // For example, 120 against 95 is a victory and equal scores a draw; a live challenge where
    // both have played still shows no outcome.
    val outcome = if (state is ChallengeState.Completed && myScore != null && opponentScore != null) {
        when {
            myScore > opponentScore -> MatchResult.Victory
            myScore < opponentScore -> MatchResult.Defeat
            else -> MatchResult.Draw
        }
    } else {
        null
    }
    // Null unless live; time is up only when both parts are at most zero, so 0 minutes and 5
    // seconds still counts as running.
    val expired = (state as? ChallengeState.Live)?.let {
        val (minutes, seconds) = TimeUtils.getTimeLeft(it.challenge.endTime)
        minutes <= 0 && seconds <= 0
    }

    TimepassDefaults.TimepassTheme {
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1B1035))) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ShareSheet(tint = Color.White)
                    Text(
                        text = stringResource(R.string.challenge),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )
                }
                // The first flag is remembered once and starts false; the second is recreated when
                // bet changes, so a new bet resets it and drops any change the card made.
                ChallengeGameCard(game, state, remember { mutableStateOf(false) }, remember(bet) { mutableStateOf(bet) })
                // maxWidth is the width left inside the 24 dp padding; each player gets a square
                // half of it, e.g. 156 dp on a 360 dp wide screen.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    showMatchResult(
                        modifier = Modifier.fillMaxWidth(),
                        size = DpSize(maxWidth / 2, maxWidth / 2),
                        myData = me,
                        opponentData = opponent,
                        animateScore = true,
                        revealed = false,
                        onOpponentClick = VerseClickHandler(fragment),
                        result = outcome,
                    )
                }
            }
            // Drawn after the Column in the same Box, the button sits on top of it where they
            // overlap.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The back dispatcher is null when no owner is provided above this composable.
                ChallengeContent(
                    title = actionState,
                    state = state,
                    notificationUiState = entryFee,
                    isShareOpened = expired,
                    hasNotificationPermission = paid,
                    notificationGrantCallbacks = fragment,
                    dialogState = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
                    bottomSheetBaseUrl = selectedFee,
                    selectedFontSize = balance,
                )
            }
        }
    }
}
