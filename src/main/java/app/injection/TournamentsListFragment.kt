/*
 * Shows one paged list of tournaments (live, upcoming or past), chosen by the "TOURNAMENT_TYPE"
 * argument. onCreateView inflates the layout, checks each required child view and only then
 * creates the binding, which onViewCreated depends on. onViewCreated registers the list type with
 * the activity-scoped view model and builds a TournamentAdapter with a tap listener that logs
 * analytics and navigates according to the type. It then drives the shimmer, empty and error views
 * from the adapter's paging load states. It also observes the view model's load states and the
 * type's list through helper observers that receive this fragment.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.tournament2.TournamentListType
import app.tournament2.TournamentAdapter
import app.tournament2.TournamentListener
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.utils.BaseViewModel
import app.utils.showToast
import androidx.viewbinding.ViewBindings
import com.syvalix.timepass.databinding.FragmentTournamentsListBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState

class TournamentsListFragment : BaseInjectedFragmentV3() {

    /**
     * Defaults to LIVE and is replaced in onCreateView before the adapter or any observer reads
     * it.
     */
    private var tournamentListType = TournamentListType.LIVE
    /**
     * Assigned only when every required child view is found; otherwise onCreateView throws, so the
     * binding is never left half-built.
     */
    lateinit var binding: FragmentTournamentsListBinding
    lateinit var tournamentsListAdapter: TournamentAdapter

    /**
     * Scoped to the activity, so every fragment in the same activity, including other instances of
     * this list, shares this one view model.
     */
    private val viewModel: BaseViewModel by activityViewModels()

    @Inject
    lateinit var analyticsService: AnalyticsSink
    @Inject
    lateinit var sharedPrefsService: SharedPrefsService
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    var tournamentFilters: List<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument must match a TournamentListType constant name exactly; valueOf throws for
        // any other string, and with no argument the list stays LIVE.
        arguments?.getString("TOURNAMENT_TYPE")?.let {
            tournamentListType = TournamentListType.valueOf(it)
        }
        // Inflated with no parent view; the binding is created only after all the lookups below
        // succeed.
        val rootView = layoutInflater.inflate(R.layout.fragment_tournaments_list, null, false)
        // Look up every required child view; the first missing one is reported by its resource name
        var missingId = R.id.iv_empty_list
        val ivEmptyList = ViewBindings.findChildViewById<View>(rootView, R.id.iv_empty_list) as ImageView?
        if (ivEmptyList != null) {
            // missingId is advanced just before each lookup, so at the throw it names the view
            // that failed. For example, if rv_tournament_list is found but title is not, the
            // message names title.
            missingId = R.id.loading_shimmer
            val shimmerView = ViewBindings.findChildViewById<View>(rootView, R.id.loading_shimmer)
            if (shimmerView != null) {
                missingId = R.id.rv_tournament_list
                val rvTournamentList = ViewBindings.findChildViewById<View>(rootView, R.id.rv_tournament_list) as RecyclerView?
                if (rvTournamentList != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView?
                    if (title != null) {
                        missingId = R.id.tv_empty_list
                        val tvEmptyList = ViewBindings.findChildViewById<View>(rootView, R.id.tv_empty_list) as TextView?
                        if (tvEmptyList != null) {
                            // Assumes the layout's root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val root = rootView as ConstraintLayout
                            binding = FragmentTournamentsListBinding.bind(root)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the adapter and the observers are set up, so the view model already knows
        // this fragment's type when they subscribe.
        viewModel.addTournamentList(tournamentListType)
        // Despite its name, this object handles taps and long presses on rows; what a tap does
        // depends on the fragment's list type.
        val loadMoreStatus = object : TournamentListener {
            override fun onTournamentClick(tournament: Tournament) {
                // The label sent as TOURNAMENT_STATE by trackTournamentClick, one per list type.
                var tournamentClickState = ""
                when(tournamentListType) {
                    TournamentListType.LIVE -> {
                        tournamentClickState = "Live"
                        trackTournamentClick(tournament, tournamentClickState)
                        // The whole tournament is serialized to JSON with Gson and passed as the
                        // only navigation argument.
                        val tournamentJsonObject = Gson().toJson(tournament)
                        navigationProvider.openLiveTournament(hashMapOf("tournamentJsonObject" to tournamentJsonObject))
                    }
                    TournamentListType.UPCOMING -> {
                        // Upcoming tournaments are only tracked; a tap does not navigate.
                        tournamentClickState = "Upcoming"
                        trackTournamentClick(tournament, tournamentClickState)
                    }
                    TournamentListType.PAST -> {
                        tournamentClickState = "Past"
                        trackTournamentClick(tournament, tournamentClickState)
                        // The leaderboard needs the game id, game name and link; if any of these
                        // or the uuid is null, a tap shows an error toast and does not navigate. A
                        // null userRank is sent as 0.
                        if (tournament.uuid != null
                            && tournament.game?.gameId != null
                            && tournament.game?.gameName != null
                            && tournament.link != null
                        ) {
                            val tournamentJsonObject = Gson().toJson(tournament)
                            navigationProvider.showTournamentLeaderboard(
                                hashMapOf(
                                    "gameId" to tournament.game?.gameId,
                                    "gameName" to tournament.game?.gameName,
                                    "Deep Link" to tournament.link,
                                    "tournamentJsonObject" to tournamentJsonObject,
                                    "USER_RANK" to (tournament.userRank ?: 0),
                                    "IS_PAST_TOURNAMENT" to true
                                )
                            )
                        } else {
                            showToast(requireContext(), getString(R.string.unexpected_error))
                        }
                    }
                }
            }

            override fun onTournamentLongClick(tournament: Tournament) {
                // Missing name, uuid, type or start date are sent as empty strings through
                // orEmpty. TOURNAMENT_STATE is always "Upcoming", whatever the list type.
                analyticsService.trackEvent(
                    "Tournament Notification Clicked", "tournament_notification_clicked", hashMapOf(
                        "TOURNAMENT_NOTIFICATION_CLICKED" to true,
                        "TOURNAMENT_NAME" to tournament.tournamentName.orEmpty(),
                        "TOURNAMENT_UUID" to tournament.uuid.orEmpty(),
                        "TOURNAMENT_TYPE" to tournament.type.orEmpty(),
                        "TOURNAMENT_STATE" to "Upcoming",
                        "TOURNAMENT_START_TIME" to tournament.startDate.orEmpty()
                    ), true, true, true, true, true
                )
            }
        }

        // The adapter also receives the list type, so its rows can differ between live, upcoming
        // and past lists.
        tournamentsListAdapter = TournamentAdapter(tournamentListType, loadMoreStatus)
        binding.rvTournamentList.adapter = tournamentsListAdapter
        // Lays the rows out in a single scrolling list.
        binding.rvTournamentList.layoutManager = LinearLayoutManager(context)

        // collectLatest drops the handling of an older load state when a newer one arrives, so the
        // views reflect the latest state.
        lifecycleScope.launch {
            tournamentsListAdapter.loadStateFlow.collectLatest {
                // The shimmer shows only while a refresh is loading and hides as soon as it
                // finishes or fails.
                binding.loadingShimmer.root.isVisible = it.refresh is LoadState.Loading

                // A failed refresh shows the empty-list views, hides the shimmer and shows a long
                // toast. The toast appears for each error state that is emitted.
                if (it.refresh is LoadState.Error) {
                    binding.ivEmptyList.visibility = View.VISIBLE
                    binding.tvEmptyList.visibility = View.VISIBLE
                    binding.loadingShimmer.root.visibility = View.GONE
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_loading_tournaments),
                        Toast.LENGTH_LONG
                    ).show()
                }


            }
        }

        // Once paging reaches an end, show the empty state only when the list has no items
        tournamentsListAdapter.addLoadStateListener { loadState ->

            if (loadState.append.endOfPaginationReached || loadState.refresh.endOfPaginationReached) {
                // A count below 1 means no rows were loaded. For example, if the end of paging is
                // reached with 0 items, the empty views appear; with 12 items, they are hidden.
                if (tournamentsListAdapter.itemCount < 1) {
                    binding.ivEmptyList.visibility = View.VISIBLE
                    binding.tvEmptyList.visibility = View.VISIBLE
                } else {
                    binding.ivEmptyList.visibility = View.GONE
                    binding.tvEmptyList.visibility = View.GONE
                }
            }
        }

        // The updater gets this fragment and is attached with viewLifecycleOwner, so it stops
        // receiving updates when the view is destroyed.
        val tournamentListCallback = TournamentListUpdater(this)

        viewModel.loadStates.asLiveData()
            .observe(viewLifecycleOwner, tournamentListCallback)

        // Only the list matching this fragment's type is observed. Each handler receives the
        // fragment, so it can update the fragment's views.
        when (tournamentListType) {
            TournamentListType.LIVE -> {
                viewModel.liveTournamentsList.observe(viewLifecycleOwner, LiveTournamentsEmptyState(this))
            }
            TournamentListType.UPCOMING -> {
                viewModel.upcomingTournamentsList.observe(viewLifecycleOwner, UpcomingTournamentsEmptyState(this))
            }
            TournamentListType.PAST -> {
                viewModel.pastTournamentsList.observe(viewLifecycleOwner, TournamentsUpdateHandler(this))
            }
        }
    }

    /**
     * Shared by all three tap cases. OPENED_FROM is fixed, and the name and type fall back to
     * empty strings when they are null.
     */
    private fun trackTournamentClick(tournament: Tournament, tournamentState : String) {
        val tournamentClickState = tournamentState
        analyticsService.trackEvent(
            "Tournament Clicked", "tournament_clicked", hashMapOf(
                "TOURNAMENT_CLICKED" to true,
                "OPENED_FROM" to "All Tournaments Screen",
                "TOURNAMENT_NAME" to tournament.tournamentName.orEmpty(),
                "TOURNAMENT_STATE" to tournamentClickState,
                "TOURNAMENT_TYPE" to tournament.type.orEmpty()
            ), true, true, true, true, true
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
