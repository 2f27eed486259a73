/*
 * Shows one tournament that is decoded from a JSON argument. It colours the header, fills the
 * prize, fee, time and participant views, and embeds a Compose leaderboard fed by a paged flow.
 * The play button depends on the entry fee. A free entry opens the game popup by slug. A paid
 * entry calls enterTournament on the activity-scoped BaseViewModel, whose result leads to
 * getGameBySlug, and selectedGameData then opens the popup. Both back paths log an analytics event
 * and then pop the activity's back stack.
 */
package app.injection

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.FragmentTournamentBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

import app.events.TimeUtils
import app.utils.showToast
import androidx.lifecycle.Observer
import app.events.OneShotEvent
import network.ApiResult
import app.ads.AnalyticsSink as AnalyticsService
import app.navigation.FirstScreenBundle
import app.navigation.Screen
import app.navigation.NavigationProviderImpl as PopUpService
import app.preferences.SharedPrefsService
import app.ui.dialog.showDialogFragment

import tournament.DataSourceFactory

@AndroidEntryPoint
class TournamentFragment : BaseInjectedFragmentV2() {

    lateinit var binding: FragmentTournamentBinding
    /**
     * Scoped to this fragment, while baseViewModel is shared with the host activity, so the join
     * state and leaderboard users come from the activity scope.
     */
    private val tournamentViewModel: TournamentViewModel by viewModels()
    private val baseViewModel: BaseViewModel by activityViewModels()
    private var tournamentJsonObject: String? = null
    private var tournament: Tournament? = null
    private var tags: List<String> = emptyList()
    private var prizeMap: Map<String, Int> = emptyMap()
    /**
     * Zero marks a free tournament; it picks the branch in join() and the initial visibility of
     * the play-cost label.
     */
    private var entryFee: Int = 0
    /**
     * Stays empty until the argument block finds a game slug; onEntryPaid passes it to
     * getGameBySlug.
     */
    private var gameSlug = ""
    private var mItemList: List<String> = emptyList()

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var popupService: PopUpService


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTournamentBinding.inflate(layoutInflater)


        // All setup in this block runs only when the argument is present; the selectedGameData
        // observer below is registered either way.
        arguments?.getString("tournamentJsonObject")?.let { tournamentJson ->
            tournamentJsonObject = tournamentJson
            val gson = Gson()
            tournament = gson.fromJson(tournamentJson, Tournament::class.java)
            tags = tournament!!.tournamentRules ?: emptyList()
            prizeMap = tournament!!.winningBreakup ?: emptyMap()
            entryFee = tournament!!.entryFees ?: 0
            // In night mode the dark background colour is preferred when the tournament provides one
            val bgColor = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                // In night mode with darkThemeBgColor null and bgColour "#112233", the colour is
                // "#112233"; if both are null, the literal default is used.
                tournament!!.darkThemeBgColor ?: tournament!!.bgColour ?: "#FF6200EE"
            } else {
                tournament!!.bgColour ?: "#FF6200EE"
            }

            val gradientColors = bgColor

            // Apply the colour to whichever drawable backs the top layout
            val drawable = binding.clTopLayout.background
            // Only shape, gradient and plain colour backgrounds are tinted; any other drawable
            // type keeps its own colour.
            if (drawable is ShapeDrawable) {
                drawable.paint.color = Color.parseColor(gradientColors)
            } else if (drawable is GradientDrawable) {
                drawable.setColor(Color.parseColor(gradientColors))
            } else if (drawable is ColorDrawable) {
                drawable.color = Color.parseColor(gradientColors)
            }




            binding.ivBackBtn.setOnClickListener {
                handleBackPress()
            }

            binding.helpBtn.setOnClickListener {
                tournament?.let { it1 ->
                    showDialogFragment(requireContext(), it1, analyticsService = analyticsService)
                }
            }

            // A fee of 0 hides the cost label; join() later sets its text for free entries, but it
            // stays hidden.
            val t = if (entryFee > 0) View.VISIBLE else View.GONE
            binding.tvPlayCost.visibility = t

            Glide.with(binding.ivTournamentImage)
                .load(tournament?.game?.thumbnail).into(binding.ivTournamentImage)


            // Only the first three users get an avatar; index 3 and above are skipped. With fewer
            // users, the remaining image views keep their current visibility.
            baseViewModel.tournamentLeadeboardUsers.asLiveData().observe(viewLifecycleOwner) { users ->
                val participantImages = listOf(
                    binding.ivFirstParticipant,
                    binding.ivSecondParticipant,
                    binding.ivThirdParticipant
                )

                lifecycleScope.launch {
                    users.forEachIndexed { index, user ->
                        if (index < participantImages.size) {
                            Glide.with(binding.ivTournamentImage)
                                .load(user.avatar)
                                .circleCrop()
                                .into(participantImages[index])
                            participantImages[index].visibility = View.VISIBLE
                        }

                    }
                }

            }


            val activeParticipants = tournament!!.activeParticipants
            // The count is shown only above 2; a null count or a count of 0 to 2 hides the label.
            if (activeParticipants != null && activeParticipants > 2) {
                binding.tvActiveParticipant.text =
                    getString(R.string.n_playing, activeParticipants)
            } else {
                binding.tvActiveParticipant.visibility = View.GONE
            }

            // Any type other than "chance_based", including null, takes the time-based branch.
            val isChanceBased = tournament?.type == "chance_based"
            val attempts = tournament!!.maxAttemptsPerSession


            val tvChanceLeft = binding.tvChanceLeft
            val tvChanceType = binding.tvChanceType

            if (isChanceBased) {
                tvChanceType.text = getString(R.string.chance_based)
                tvChanceLeft.text = getString(R.string.n_chance, attempts)
                tvChanceType.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_heart_20, 0, 0, 0
                )
            } else {
                tvChanceType.text = getString(R.string.time_based)
                // timePeriod is formatted as remaining time in the saved language; a null period
                // leaves the text null.
                tvChanceLeft.text =
                    tournament?.timePeriod?.toLong()?.let { TimeUtils.formatRemainingTime(it, sharedPrefsService.getLanguage()) }
            }

            // Called after entryFee is set, because join() branches on it when each page value
            // arrives.
            join()

            binding.tvTotalPrize.text = tournament!!.poolPrize.toString()
            // A missing endDate gives null text.
            val time = tournament!!.endDate?.let { TimeUtils.getRemainingTime(it) }
            binding.tvTournamentTime.text = time
            binding.tvPlayCost.text = tournament!!.entryFees.toString()


            val gameId = tournament?.game?.gameId ?: ""
            val userId = tournament?.uuid ?: ""
            val loader = DataSourceFactory(gameId,tournamentViewModel,userId)
            // Pages hold 10 items. cachedIn keeps loaded pages in the view model's scope, so the
            // composable can collect again without reloading while that scope lives.
            val leaderBoardData = Pager(PagingConfig(10), pagingSourceFactory = loader).flow.cachedIn(tournamentViewModel.viewModelScope)

            binding.rvLeaderboard.apply {
                // The composition is disposed when the view leaves the window, not when the
                // fragment's lifecycle ends.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    TournamentLeaderboardScreen(tournamentActivityViewModel = tournamentViewModel, leaderBoard = leaderBoardData)
                }
            }

            // Stored last; the paid path reads it only after the entry succeeds.
            tournament?.game?.slug?.let {
                gameSlug = it
            }
        }

        // Carries the getGameBySlug result. Success opens the game popup with the fetched data,
        // and failure shows the error message as a toast.
        tournamentViewModel.selectedGameData.observe(viewLifecycleOwner) {
            it.onSuccess {
                popupService.gamePopUp(
                    FirstScreenBundle(
                        activity = requireActivity(),
                        screen = Screen.SpecificHome,
                        singleGameData = it, tournament = tournament
                    )
                )
            }.onFailure {
                showToast(requireContext(), it.message.toString())
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Handles system back through the same logging-and-pop path as the on-screen back button.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed; any exception from adding it is ignored.
        try {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
        }
    }

    private fun handleBackPress() {
        val map = HashMap<String, Any?>()
        // Tags the back event with this screen as its source.
        map["BACK_FROM"] = "Tournament"
        analyticsService.trackEvent(
            "App back button pressed",
            "app_back_button_pressed",
            map,
            true,
            true,
            true,
            true,
            true
        )
        // If the fragment is detached, activity is null and nothing is popped.
        activity?.supportFragmentManager?.popBackStack()
    }


    private fun join() {
        // Each page emission re-binds the play button's listener, which captures that page value.
        // For a free entry, a tap acts only while page is 1; any other page makes the tap do
        // nothing.
        tournamentViewModel.page.asLiveData().observe(viewLifecycleOwner){ page->
            if (entryFee == 0) {
                binding.tvPlayNow.text = requireContext().getString(R.string.join)
                binding.tvChanceLeft.visibility = View.GONE
                binding.tvPlayCost.text = requireContext().getString(R.string.join_free)
                binding.clPlayCta.setOnClickListener {
                    if (page == 1) {
                        // A tournament without a game slug makes the free tap do nothing.
                        tournament?.game?.slug?.let { it1 ->
                            val popUpData = FirstScreenBundle(
                                activity = requireActivity(),
                                screen = Screen.SpecificHome,
                                slug = it1, tournament = tournament
                            )
                            popupService.gamePopUp(popUpData)
                        }
                    }
                }

            } else {
                binding.tvPlayNow.text = requireContext().getString(R.string.play_now)
                binding.tvChanceLeft.visibility = View.VISIBLE
                binding.clPlayCta.setOnClickListener {
                    // Paid tournaments take the entry fee first; the game opens once it is paid.
                    tournament?.uuid?.let { baseViewModel.enterTournament(it) }
                }
            }
        }
        // Wrapping the result in a one-shot event keeps the same join result from triggering the
        // game load twice when it is delivered again.
        baseViewModel.joinTournamentState.observe(viewLifecycleOwner, Observer(::onEntryPaid))
    }

    // The paid entry's outcome: the game loads by its slug (selectedGameData opens it) or the
    // failure shows as a toast.
    private fun onEntryPaid(event: OneShotEvent<ApiResult<com.syvalix.timepass.api.responses.tournament.JoinTournamentResponse>>) {
        // Only Success and Error have an effect; any other result falls through to the empty
        // branch.
        when (val result = event.getContentIfNotHandled()) {
            is ApiResult.Success -> {
                // User details are refreshed and then the game is fetched; opening the game waits
                // for selectedGameData to emit.
                baseViewModel.getUserDetails()
                tournamentViewModel.getGameBySlug(gameSlug)
            }
            is ApiResult.Error -> showToast(requireContext(), result.message ?: getString(R.string.transaction_failed))
            else -> {}
        }
    }
}
