/*
 * Shows a bottom sheet that asks the user to spend coins on one of three things: a premium game
 * (flow "BUY_GAME"), a tournament entry ("ENTER_TOURNAMENT") or, for any other flow string, voice
 * chat access. onCreateView copies the fragment arguments and the stored balance into fields.
 * setupActionButtons then compares the matching cost with coinBalance and sets the icon, texts and
 * click listeners for either buying coins or paying. Payment clicks log an analytics event and
 * start a coroutine on a view model, and the sheet watches that view model's LiveData through
 * FunctionObserver wrappers tied to the view lifecycle. The fields are the state shared between
 * these steps, so they must be filled before setupActionButtons runs.
 */
package app.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ads.AnalyticsSink
import app.events.PurchaseLookup
import androidx.lifecycle.viewModelScope
import app.events.BuyPremiumGameCoroutine
import app.events.validateTournamentEntry
import app.webview.BuyVoiceChatCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.CloseClickListener
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.ui.click.TournamentBuyCoinsClickListener
import app.ui.click.TournamentClickListener
import app.ui.click.VoiceChatCancelClickListener
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.FragmentConsumeCoinBinding
import javax.inject.Inject

class ConsumeCoinsFragment : InjectableBottomSheet() {
    /**
     * Set in onCreateView from stored preferences, or to 0 without an access token; every branch
     * of setupActionButtons compares its cost against it.
     */
    var coinBalance = 0
    var voiceChatRoomId: String = ""

    lateinit var binding: FragmentConsumeCoinBinding

    /**
     * Chooses the branch in setupActionButtons; it is empty when the argument is missing, and an
     * empty value lands in the voice chat branch.
     */
    var useCoinFor = ""
    var gameJson: String? = null
    var voiceChatValidity = 0
    var gameTitle: String = ""
    @JvmField var gameFrom: String = ""
    @JvmField var categoryName: String = ""
    /**
     * Nullable, but onCreateView never leaves it null: Bundle.getInt gives 0 for a missing key,
     * and the elvis covers a missing arguments bundle.
     */
    var gameCost: Int? = 0
    var voiceChatCost: Int = 0
    var gameUuid: String? = null
    var gameCategory: String? = null

    /** The fetched game's uuid and name (GameFetchObserver), which the purchase events and clicks read. */
    @JvmField var placeholderLabel: String? = null
    @JvmField var placeholderText: String? = null

    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * Builds the event map and sends it under one of two names chosen by flow. "BUY_GAME" gives
     * "Premium Gameplay"/"premium_gameplay", and every other value, such as the flow string of the
     * voice chat branch, gives "Voice Chat Access"/"voice_chat_access". The gameFrom and
     * categoryName parameters shadow the fields of the same names, so the caller decides what is
     * logged.
     */
    fun trackPurchaseEvent(
        purchaseStatus: String,
        gameName: String,
        gameId: String,
        gameFrom: String,
        categoryName: String,
        flow: String
    ) {
        // A map with Any? values lets the also block add the remaining keys after the first two.
        val eventParams = hashMapOf<String, Any?>(
            "PURCHASE_STATUS" to purchaseStatus,
            "GAME_FROM" to gameFrom,
        ).also {
            it["SEGMENT_NAME"] = categoryName
            it["GAME_NAME"] = gameName
            it["GAME_UUID"] = gameId
        }
        val eventName = if (flow == "BUY_GAME") "Premium Gameplay" else "Voice Chat Access"
        val eventValue =
            if (flow == "BUY_GAME") "premium_gameplay" else "voice_chat_access"
        analyticsService.trackEvent(
            eventName, eventValue,
            eventParams,
            true, true,
            true, true, true
        )
    }

    /**
     * Logs one fixed "Tournament Gameplay" event, with the source set to "Coins Screen" and the
     * segment to "Tournament".
     */
    fun trackTournamentEvent(purchaseStatus: String, tournamentData: String) {
        // Gson throws on malformed JSON. Missing game, name or uuid fields are sent as empty
        // strings, never as null.
        val tournament: Tournament = Gson().fromJson(tournamentData, Tournament::class.java)
        val eventParams = hashMapOf<String, Any?>(
            "PURCHASE_STATUS" to purchaseStatus,
            "GAME_FROM" to "Coins Screen",
        ).also {
            it["SEGMENT_NAME"] = "Tournament"
            it["GAME_NAME"] = tournament.game?.gameName ?: ""
            it["GAME_UUID"] = tournament.game?.gameId ?: ""
            it["TOURNAMENT_NAME"] = tournament.tournamentName?:""
            it["TOURNAMENT_UUID"] = tournament.uuid?:""
        }
        val eventName = "Tournament Gameplay"
        val eventValue = "tournament_gameplay"
        analyticsService.trackEvent(
            eventName, eventValue,
            eventParams,
            true, true,
            true, true, true
        )
    }


    /**
     * Shared with the host activity, so game, streak and premium purchase state live beyond this
     * sheet. webViewViewModel is scoped to the sheet itself and serves only the voice chat
     * purchase.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val webViewViewModel: WebViewViewModel by viewModels()

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @JvmField var tournamentJson: String? = null
    var tournamentCoins: Int = 0
    @JvmField var tournamentId: String = ""
    var tournamentType: String = ""
    var tournamentCost: Int = 0
    var tournamentLimit: Int = 0
    var tournamentEnabled: Boolean = false

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        binding =
            FragmentConsumeCoinBinding.inflate(layoutInflater)

        // Only a signed-in user (non-empty access token) gets the stored balance and a
        // streak-stats load. Otherwise the balance is 0, so any positive cost falls into the
        // buy-coins path.
        if (sharedPrefsService.getAccessToken().isNotEmpty()) {
            coinBalance = sharedPrefsService.getCoinBalance()
            baseViewModel.loadCoinStreakStats()
            baseViewModel.coinStreakStatsState.observe(
                viewLifecycleOwner,
                FunctionObserver(CoinStreakStatsObserver(this))
            )
        } else {
            coinBalance = 0
        }
        // The arguments are read before setupActionButtons so that the costs and ids it reads are
        // already set; missing integer keys come back as 0.
        gameJson = arguments?.getString("gameJsonObject")
        useCoinFor = arguments?.getString("USE_COIN_FOR") ?: ""
        voiceChatCost = arguments?.getInt("VOICE_CHAT_COST") ?: 0
        gameFrom = arguments?.getString("gameFrom") ?: ""
        categoryName = arguments?.getString("categoryName") ?: ""
        voiceChatRoomId = arguments?.getString("roomId") ?: ""
        voiceChatValidity = arguments?.getInt("VOICE_CHAT_VALIDITY") ?: 0
        gameCost = arguments?.getInt("GAME_COST") ?: 0
        tournamentJson = arguments?.getString("tournamentJsonObject")
        // The parsed game goes to the activity view model only when it has a uuid.
        gameJson?.let {
            val game: Game = Gson().fromJson(it, Game::class.java)
            game.uuid?.let { id ->
                baseViewModel.loadGame(id, game)
            }
        }
        tournamentJson?.let {
            val tournament: Tournament = Gson().fromJson(it, Tournament::class.java)
            tournamentCoins = tournament.entryFees ?: 0
            tournamentId = tournament.uuid ?: ""
            // Only the exact type "chance_based" maps to "chance"; any other value, including
            // null, becomes "time".
            tournamentType = if (tournament.type == "chance_based") {
                "chance"
            } else {
                "time"
            }
            tournamentEnabled = tournament.showAds ?: false
            tournamentCost = tournament.maxAttemptsPerSession ?: 0
            tournamentLimit = tournament.timePeriod ?: 0
            // This method calls setupActionButtons only here, after binding and every tournament
            // field are ready, because it writes binding views and reads coinBalance and
            // tournamentCoins.
            setupActionButtons(useCoinFor)
        }
        // Observed with viewLifecycleOwner, so delivery stops when the sheet's view is destroyed.
        baseViewModel.gameFetchState.observe(
            viewLifecycleOwner,
            FunctionObserver(GameFetchObserver(this))
        )


        // Shows the stored balance, also when no user is signed in
        binding.tvCoinBalanceAmount.text = sharedPrefsService.getCoinBalance().toString()
        return binding.root
    }

    fun setupActionButtons(flow: String) {
        if (flow == "BUY_GAME") {
            val cost = gameCost ?: 0
            binding.ivCoinConsumption.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_crown_42, null
                )
            )
            binding.ivCoinConsumption.setBackgroundResource(R.drawable.coin_consumption_image_bg)
            binding.tvConsumptionTitle.text = getString(R.string.unlock_premium_game)
            binding.tvCancelConsumption.setOnClickListener(
                CancelClickListener(this, flow)
            )
            binding.ivCloseIcon.setOnClickListener(
                CloseClickListener(
                    this, 1, flow
                )
            )
            // The comparison is strict. With a cost of 50, a balance of 50 takes the payment path
            // and a balance of 49 takes the buy-coins path.
            if (cost > coinBalance) {
                binding.tvConsumptionDescription.text =
                    getString(R.string.insufficient_coins_to_buy_game)
                binding.tvConsumptionDescription.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.fav_selected_color, null
                    )
                )
                binding.tvConsumptionCta.text = "${getString(R.string.buy_coins)}  "
                // The store branch of the R8-merged BalanceActionClickListener (action 0), at its call site.
                binding.llConsumeCoins.setOnClickListener {
                    // A click does nothing while placeholderLabel is null. The label is passed as
                    // the game id and placeholderText as the game name.
                    placeholderLabel?.let { label ->
                        trackPurchaseEvent("INSUFFICIENT_BALANCE", placeholderText ?: "", label, gameFrom, categoryName, flow)
                        navigationProvider.showObroTorFragment()
                        dialog?.dismiss()
                    }
                }
            } else {
                gameCost?.let {
                    binding.tvConsumptionDescription.text =
                        getString(R.string.string_consume_coins_text, gameTitle, it)
                }
                binding.tvConsumptionCta.text =
                    getString(R.string.consume_coins_cta_text, "$cost ")
                // The purchase branch of the R8-merged LeaveRoomClickListener (action 0), at its call site.
                binding.llConsumeCoins.setOnClickListener {
                    placeholderLabel?.let { label ->
                        trackPurchaseEvent("PAYMENT_INITIALISED", placeholderText ?: "", label, gameFrom, categoryName, flow)
                        // The purchase runs on the IO dispatcher in the activity view model's
                        // scope. Its result reaches the sheet through buyPremiumGameState, which
                        // is observed just below.
                        baseViewModel.viewModelScope.launch(Dispatchers.IO) { BuyPremiumGameCoroutine(baseViewModel, label).execute() }
                    }
                }
                baseViewModel.buyPremiumGameState.observe(
                    viewLifecycleOwner,
                    FunctionObserver(
                        PremiumPaymentObserver(
                            this,
                        )
                    )
                )
            }

        } else if (flow == "ENTER_TOURNAMENT") {
            binding.ivCoinConsumption.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_tournament_entry, null
                )
            )
            // A plain white background here, where the other two flows use the
            // coin_consumption_image_bg drawable.
            binding.ivCoinConsumption.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.ivCoinConsumptionCoin.isVisible = false
            binding.tvConsumptionTitle.text = getString(R.string.participate_in_tournament)
            binding.tvCancelConsumption.setOnClickListener(
                TournamentClickListener(this, 6)
            )
            // The tournament branch of the R8-merged ActionClickListener (type 6), at its call site.
            binding.ivCloseIcon.setOnClickListener(TournamentClickListener(this, 6))
            // The same strict test as the game branch, using the entry fee. A free tournament (0
            // coins) never takes the insufficient path.
            if (tournamentCoins > coinBalance) {
                binding.tvConsumptionDescription.text =
                    getString(R.string.insufficient_coins_to_play_tournament)
                binding.tvConsumptionDescription.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.errorColor, null
                    )
                )
                binding.llConsumeCoins.setOnClickListener(
                    TournamentBuyCoinsClickListener(
                        this, 3
                    )
                )
                binding.tvConsumptionCta.text = "${getString(R.string.buy_coins)}  "
            } else {
                // A fee of 0 shows the plain play text and hides the coin icon. A fee of 20 shows
                // the play-for text with "20 " and keeps the icon visible.
                binding.tvConsumptionCta.text = if (tournamentCoins > 0) {
                    getString(
                        R.string.play_for,
                        "$tournamentCoins "
                    )
                } else {
                    getString(R.string.play)
                }

                binding.tvCoinIcon.isVisible = tournamentCoins > 0
                binding.tvConsumptionDescription.isGone = true
                // The entry branch of the R8-merged ButtonClickListener (type 2), at its call site.
                binding.llConsumeCoins.setOnClickListener {
                    // An empty tournamentId means the tournament JSON had no uuid. The click then
                    // only shows a toast and closes the sheet, without calling
                    // validateTournamentEntry.
                    if (tournamentId.isEmpty()) {
                        Toast.makeText(requireContext(), "Tournament not found! Try Again", Toast.LENGTH_SHORT).show()
                        dialog?.dismiss()
                    } else {
                        baseViewModel.validateTournamentEntry(tournamentId)
                    }
                }
                baseViewModel.enterTournamentState.observe(
                    viewLifecycleOwner,
                    FunctionObserver(
                        TournamentPaymentObserver(
                            this,
                        )
                    )
                )
            }
        } else {
            binding.ivCoinConsumption.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_mic_off_38, null
                )
            )
            binding.ivCoinConsumption.setBackgroundResource(R.drawable.coin_consumption_image_bg)
            binding.tvCancelConsumption.setOnClickListener(
                VoiceChatCancelClickListener(this, 4)
            )
            // The sheet's branch of the R8-merged DialogClickListener (type 1), at its call site.
            binding.ivCloseIcon.setOnClickListener {
                // cancel, unlike dismiss, makes the dialog run its cancel listener before it
                // closes.
                dialog?.setCancelable(true)
                dialog?.cancel()
            }
            binding.tvConsumptionTitle.text = getString(R.string.unlock_vc)
            // The same strict comparison, using voiceChatCost from the arguments.
            if (voiceChatCost > coinBalance) {
                binding.tvConsumptionDescription.text =
                    getString(R.string.insufficient_coins_to_buy_voice_chat)
                binding.tvConsumptionDescription.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.errorColor, null
                    )
                )
                binding.tvConsumptionCta.text = "${getString(R.string.buy_coins)}  "
                binding.llConsumeCoins.setOnClickListener(
                    InsufficientBalanceClickListener(this, flow)
                )
            } else {
                // The validity argument and the user's language go to PurchaseLookup, and its
                // result fills the duration slot of the description text.
                val purchaseDuration = PurchaseLookup.lookup(
                    voiceChatValidity,
                    sharedPrefsService.getLanguage()
                )
                binding.tvConsumptionDescription.text =
                    getString(R.string.unlock_vc_and_talk, purchaseDuration, voiceChatCost)
                binding.tvConsumptionCta.text =
                    getString(
                        R.string.consume_coins_cta_text,
                        "$voiceChatCost "
                    )
                // The voice chat branch of the R8-merged PaymentActionClickListener (action 0), at its call site.
                binding.llConsumeCoins.setOnClickListener {
                    placeholderLabel?.let { label ->
                        trackPurchaseEvent("PAYMENT_INITIALISED", placeholderText ?: "", label, gameFrom, categoryName, flow)
                        // This uses the sheet-scoped webViewViewModel, unlike the game purchase,
                        // and its result arrives through buyVoiceChatResult below.
                        webViewViewModel.viewModelScope.launch(Dispatchers.IO) { BuyVoiceChatCoroutine(webViewViewModel, label).execute() }
                    }
                }
                webViewViewModel.apply {
                    buyVoiceChatResult.observe(viewLifecycleOwner, FunctionObserver(VoiceChatPaymentObserver(this@ConsumeCoinsFragment)))
                }
            }
        }

    }

    // Adapts a function to a LiveData observer
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

        /**
         * Passes each LiveData value to the wrapped function unchanged.
         */
        override fun onChanged(t: T) {
            function(t)
        }

        /**
         * Two wrappers are equal when their functions are equal. Because LiveData keys observers
         * by equals, a new wrapper around an equal function is treated as already registered for
         * the same owner.
         */
        override fun equals(other: Any?): Boolean = (other is FunctionObserver<*> &&
                function == other.function)

        /**
         * Hashes the same function that equals compares, which keeps the two consistent.
         */
        override fun hashCode(): Int = function.hashCode()
    }

    companion object {
        /** The constant the click listeners read on entry (kept from the merged listeners). */
        const val ZERO = 0
    }
}
