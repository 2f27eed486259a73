/*
 * Reads a tournament and its game from the fragment arguments and keeps the ids, game name and
 * share link in fields. The tournament always comes as JSON parsed with Gson, while the game comes
 * either as JSON or as separate id and name strings. onCreate must run before the view model is
 * first used, because the viewModels factory reads the lateinit gameId and tournamentId.
 * onCreateView builds a Compose tree that collects the activity's userId and the view model's rank
 * and loading flows, then passes them, with the fragment itself, to LeaderboardBodyContent. When a
 * successful rank is present, the onRetry callback logs an analytics event and opens the system
 * share chooser with text built from the score, rank and link.
 */
package app.leaderboard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.events.ordinalSuffix
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults
import app.ui.compose.UiState
import com.google.gson.Gson
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject

class TournamentLeaderboardFragment : InjectableFragment() {

    private lateinit var gameId: String
    private lateinit var gameName: String
    /**
     * Starts at DEFAULT_VALUE (0) and is replaced in onCreate by the "USER_RANK" argument;
     * Bundle.getInt also gives 0 when that key is absent.
     */
    var userRank: Int = DEFAULT_VALUE
    var isPastTournament: Boolean = false
    private lateinit var tournamentId: String
    private lateinit var deepLink: String
    var participantCount: Int = 0
    var tournament: Tournament? = null

    /**
     * Stays empty when "tournamentJsonObject" is missing. Gson returns null for an empty string,
     * so reading link in onCreate would then throw.
     */
    var tournamentJson: String = ""
    /**
     * Null means the game arrives as separate "gameId" and "gameName" arguments instead of JSON.
     */
    var gameJson: String? = null

    @Inject
    lateinit var assistedFactory: TournamentLeaderboardViewModel.AssistedFactory

    /**
     * Scoped to the activity, so other fragments of the same activity share it; this fragment
     * reads only its userId flow.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * The factory lambda runs on first access and reads gameId and tournamentId, so touching this
     * property before onCreate assigns them throws UninitializedPropertyAccessException.
     */
    val leaderboardViewModel: TournamentLeaderboardViewModel by viewModels {
        TournamentViewModelFactory(assistedFactory, gameId = gameId, tournamentId = tournamentId)
    }

    @Inject
    lateinit var api: TimepassApiService

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the data.
        tournamentJson = arguments?.getString("tournamentJsonObject") ?: ""
        gameJson = arguments?.getString("gameJsonObject")
        // Picks where the game id and name come from: the plain string arguments when no game JSON
        // was passed, otherwise the parsed Game.
        when (gameJson) {
            null -> {
                // The !! makes a missing argument, or a missing arguments bundle, fail here at
                // creation rather than later in the UI.
                gameId = arguments?.getString("gameId")!!
                gameName = arguments?.getString("gameName")!!
            }
            else -> {
                Gson().fromJson(gameJson!!, Game::class.java).run {
                    gameId = uuid!!
                    gameName = name!!
                }
            }
        }
        // The whole Tournament is kept so the share text can use its name; a null link or uuid
        // throws here.
        Gson().fromJson(tournamentJson, Tournament::class.java).run {
            tournament = this
            deepLink = link!!
            tournamentId = uuid!!
        }
        // arguments?.getInt yields Int?, so the !! throws only when the arguments bundle itself is
        // null.
        userRank = arguments?.getInt("USER_RANK")!!
        isPastTournament = arguments?.getBoolean("IS_PAST_TOURNAMENT") ?: false
        participantCount = tournament?.entryFees ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView lets this fragment return Compose content from the classic view callback.
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = app.theme.tokens.AppTheme.colors.background
                    ) {
                        val backDispatcher =
                            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                        // The activity-wide userId state is shown as the subtitle.
                        val progress = baseViewModel.userId.collectAsState()
                        // The rank state is null until the first rank request succeeds and goes
                        // back to null after any failed request.
                        val closeEnough = leaderboardViewModel.rank.collectAsState()
                        val isLoading = leaderboardViewModel.isLoading.collectAsState()
                        // Both the bottom bar and the body receive the fragment itself, so they
                        // read its public fields such as tournament and participantCount.
                        Scaffold(bottomBar = { LeaderboardScaffold(this@TournamentLeaderboardFragment)() }) { innerPadding ->
                            LeaderboardBodyContent(
                                viewModel = this@TournamentLeaderboardFragment,
                                onBackPressed = BackPressAction(this@TournamentLeaderboardFragment, backDispatcher),
                                onRetry = {
                                    when (val rankState = closeEnough.value) {
                                        is UiState.SuccessState -> {
                                            // These event properties go to trackEvent together
                                            // with five true flags, whose meaning is defined by
                                            // AnalyticsSink.
                                            val variableMap = HashMap<String, Any?>().apply {
                                                put("GAME_NAME", gameName)
                                                put("GAME_UUID", gameId)
                                                put("SHARE_FROM", "Tournament Leaderboard")
                                            }
                                            analyticsService.trackEvent(
                                                "Share Pressed",
                                                "share_pressed",
                                                variableMap,
                                                true, true, true, true, true
                                            )
                                            // Inside this block, score and rank resolve against
                                            // LeaderboardData, while tournament, gameName and
                                            // deepLink still come from the fragment. The
                                            // tournament name falls back to gameName when either
                                            // the tournament or its name is null.
                                            with(rankState.data) {
                                                // Compose the message to share.
                                                val text =
                                                    "Wohoo! \uD83C\uDF89 I just scored $score in the ${
                                                        tournament?.tournamentName
                                                            ?: gameName
                                                    } Tournament and I'm currently holding the ${
                                                        rank.ordinalSuffix()
                                                    } position! Think you can beat my score? Give it a try and see if you have what it takes! \uD83E\uDD2F\uD83D\uDCA6\uD83D\uDCAA $deepLink"
                                                // Launch the share view.
                                                val sendIntent: Intent = Intent().apply {
                                                    action = Intent.ACTION_SEND
                                                    putExtra(Intent.EXTRA_TEXT, text)
                                                    type = "text/plain"
                                                }
                                                // A null chooser title leaves the title to the
                                                // system.
                                                val shareIntent =
                                                    Intent.createChooser(sendIntent, null)
                                                startActivity(shareIntent)
                                            }
                                        }
                                        else -> {}
                                    }
                                },
                                isRefreshing = isLoading,
                                subtitle = progress,
                                leaderboardResult = closeEnough
                            )(innerPadding)
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * The rank shown before the "USER_RANK" argument is read.
         */
        private const val DEFAULT_VALUE = 0
    }

}
