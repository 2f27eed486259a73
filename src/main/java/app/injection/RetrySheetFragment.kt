/*
 * A bottom sheet that cannot be cancelled, offered after a tournament game, letting the player pay
 * the entry fee again or finish. onCreateView copies the tournament details from the arguments
 * into public fields, and the retry button calls viewModel.enterTournament. onViewCreated hands
 * the view model's join state to PaymentResultHandler, which reads those fields back. Both exits
 * end in dismissDialog(), and isRetrySheetOnTop() decides whether the leaderboard already sits
 * under the sheet.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import com.syvalix.timepass.databinding.FragmentTournamentRetryBottomSheetBinding
import app.downloads2.BottomSheetShowListener
import androidx.lifecycle.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.leaderboard.ui.TournamentLeaderboardFragment
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.webview.GameFragment
import javax.inject.Inject

class RetrySheetFragment : BaseInjectedBottomSheet() {
    @Inject lateinit var navigationProvider: NavigationProviderImpl

    private val viewModel: BaseViewModel by viewModels()
    lateinit var binding: FragmentTournamentRetryBottomSheetBinding

    @Inject lateinit var sharedPrefsService: SharedPrefsService
    @Inject lateinit var analyticsService: AnalyticsSink

    /**
     * Set from the tournament's entry fee and shown on the retry button; it does not count
     * retries.
     */
    var retryCount: Int = 0
    var tournamentJson: String? = ""
    var gameJson: String? = null

    var thumbnailUrl: String? = null
    /**
     * Stays null if the fragment has no arguments; a missing USER_RANK key gives 0.
     */
    var userRank: Int? = 0

    var tournamentId: String = ""
    var tournamentType: String = ""
    var adsEnabled: Boolean = false
    var maxAttempts: Int = 0
    var timePeriod: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_tournament_retry_bottom_sheet, null)

        binding = FragmentTournamentRetryBottomSheetBinding.bind(view)
        // With cancel disabled, back press and outside taps cannot close the sheet; only
        // dismissDialog does.
        dialog?.setCancelable(false)

        sharedPrefsService.getCoinBalance()
        tournamentJson = arguments?.getString("tournamentJsonObject") ?: ""
        gameJson = arguments?.getString("gameJsonObject")
        userRank = arguments?.getInt("USER_RANK")
        tournamentJson?.let {
            val model = Gson().fromJson(it, Tournament::class.java)
            retryCount = model.entryFees ?: 0
            thumbnailUrl = model.game?.thumbnail
            tournamentId = model.uuid.orEmpty()
            // Any type other than chance_based is treated as time.
            tournamentType = if (model.type == "chance_based") "chance" else "time"
            adsEnabled = model.showAds ?: false
            maxAttempts = model.maxAttemptsPerSession ?: 0
            timePeriod = model.timePeriod ?: 0
        }
        Glide.with(requireContext())
            .load(thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivTournamentThumbnail)
        binding.apply {
            tvTournamentRank.text = getString(R.string.rank_n, userRank)
            tvRetryCta.text = getString(R.string.retry_n, retryCount)
            // Only the main button swaps its label for a progress indicator; showContent restores
            // it. It pays the entry again; PaymentResultHandler opens the game once it is paid.
            llRetryCta.setOnClickListener {
                // Clicks stay blocked until showContent runs, so a second enterTournament call
                // cannot start while one is pending.
                binding.llRetryCta.isClickable = false
                binding.piRetryCta.isVisible = true
                binding.tvRetryCta.isGone = true
                viewModel.enterTournament(tournamentId)
            }
            // Finish closes the sheet onto the tournament's leaderboard.
            tvFinishCta.setOnClickListener {
                retry()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener(0))
        // Bound to viewLifecycleOwner, so results stop reaching the handler once the view is
        // destroyed.
        viewModel.joinTournamentState.observe(viewLifecycleOwner, Observer(PaymentResultHandler(this)))
    }

    fun dismissDialog() {
        // Cancelable is restored first because onCreateView turned it off.
        dialog?.setCancelable(true)
        dialog?.dismiss()
    }

    /**
     * If the leaderboard is directly under the sheet it just closes. Otherwise it pops the game
     * entry and everything above it, then opens a fresh leaderboard with the same tournament, game
     * and rank.
     */
    fun retry() {
        if (isRetrySheetOnTop()) {
            dismissDialog()
            return
        }
        val removeBackstack = GameFragment::class.java.name
        activity?.supportFragmentManager?.popBackStack(removeBackstack, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // userRank!! throws if the fragment had no arguments when its view was created.
        val betterData = hashMapOf<String, Any?>(
            "gameJsonObject" to gameJson!!,
            "tournamentJsonObject" to tournamentJson!!,
            "USER_RANK" to userRank!!,
            "IS_PAST_TOURNAMENT" to false,
        )
        navigationProvider.showTournamentLeaderboard(betterData)
        dismissDialog()
    }

    /**
     * Compares the name of the top back-stack entry with the leaderboard's class name. An empty
     * back stack or an unnamed top entry gives false. For example, entries named for the game and
     * then the leaderboard class give true.
     */
    fun isRetrySheetOnTop(): Boolean {
        val fm = activity?.supportFragmentManager
        val size = fm?.backStackEntryCount ?: 0
        val topEntryName = if (size == 0) null else fm?.getBackStackEntryAt(size - 1)?.name
        if (topEntryName.isNullOrEmpty()) return false
        val suffix = TournamentLeaderboardFragment::class.java.name
        return topEntryName == suffix
    }

    companion object {
        // Puts the retry button back into its idle state after a payment attempt
        @JvmStatic
        fun showContent(fragment: RetrySheetFragment) {
            fragment.binding.llRetryCta.isClickable = true
            fragment.binding.piRetryCta.visibility = View.GONE
            fragment.binding.tvRetryCta.visibility = View.VISIBLE
            fragment.binding.ivCoinIcon.visibility = View.VISIBLE
        }

        @JvmStatic
        fun sendGameplayEvent(fragment: RetrySheetFragment, purchaseStatus: String, tournamentJson: String) {
            // Parses the JSON again on each call and sends empty strings for a missing game, name
            // or uuid.
            val model = Gson().fromJson(tournamentJson, Tournament::class.java)
            val eventData = hashMapOf<String, Any?>("PURCHASE_STATUS" to purchaseStatus, "GAME_FROM" to "Retry Sheet")
            eventData["SEGMENT_NAME"] = "Tournament"
            eventData["GAME_NAME"] = model.game?.gameName ?: ""
            eventData["GAME_UUID"] = model.game?.gameId ?: ""
            eventData["TOURNAMENT_NAME"] = model.tournamentName ?: ""
            eventData["TOURNAMENT_UUID"] = model.uuid ?: ""
            fragment.analyticsService.trackEvent(
                "Tournament Gameplay",
                "tournament_gameplay",
                eventData,
                true,
                true,
                true,
                true,
                true
            )
        }
    }
}
