package com.syvalix.timepass.app.ui.fragment.obroTor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import obrotor.PremiumAvatarsLoader
import obrotor.SubscriptionPlansLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.Avatar
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData
import svg.coroutines.SvgRepository

/**
 * The store's state (ObroTorFragment, PurchasePlanFragment): the coin packs and membership plans
 * on sale, and the order the server creates for the pack or plan the user picks, which the screen
 * then hands to Google Play or Razorpay.
 */
class ObroTorViewModel(
    val repository: SvgRepository,
    val sharedPrefs: SharedPrefsService,
    private val dataStore: TimepassPreferences
) :  ViewModel() {

    /**
     * Whether a plan can be bought now (the listing's can_user_purchase_plan); false while an
     * earlier payment is still processing. Starts as true, so the buy button is on until the
     * listing says otherwise.
     */
    val isPremiumState = MutableStateFlow(true)
    val isPremium = isPremiumState.asStateFlow()

    /** The coin packs on sale. */
    val coinPacksState = MutableStateFlow<UiState<List<PackData>>>(UiState.LoadingState())
    val coinPacks = coinPacksState.asStateFlow()

    /** The membership plans on sale. */
    val itemsState = MutableStateFlow(emptyList<SubscriptionData>())
    val items = itemsState.asStateFlow()

    /** The periods (weekly, monthly …) that the active plans come in, each once. */
    val historyState = MutableStateFlow(emptyList<String>())
    val history = historyState.asStateFlow()

    /** The order for the chosen plan: loading while the server creates it, then it or an error. */
    val selectedState = MutableStateFlow<UiState<OrderIdResponse>?>(null)
    val selected = selectedState.asStateFlow()

    /**
     * The order for the chosen coin pack: loading with the pack's uuid while the server creates
     * it, then it or an error.
     */
    val messageState = MutableStateFlow<UiState<OrderIdResponse>?>(null)
    val message = messageState.asStateFlow()

    /** The coin pack being bought; its image is shown once the purchase succeeds. */
    val eventState = MutableStateFlow<PackData?>(null)
    val event = eventState.asStateFlow()

    init {
        // Runs the plan loader on the default dispatcher, off the main thread; it runs in
        // viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            SubscriptionPlansLoader(this@ObroTorViewModel).load()
        }
    }

    /** Loads the coin packs again; also the retry of a failed load. */
    fun getCoinPacks() {
        viewModelScope.launch {
            coinPacksState.value = UiState.LoadingState()
            coinPacksState.value = try {
                val packs = repository.getCoinPacks().body()?.packData
                if (packs != null) UiState.SuccessState(packs) else UiState.ErrorState()
            } catch (e: Exception) {
                UiState.ErrorState(e.message ?: "Unexpected Error")
            }
        }
    }

    /** Asks the server for an order for [pack]; the store starts the payment from it. */
    fun purchaseCoinPack(pack: PackData) {
        viewModelScope.launch {
            messageState.value = UiState.LoadingState(pack.uuid)
            messageState.value = try {
                val response = repository.createOrder(pack.uuid.orEmpty())
                val order = response.body()
                if (response.isSuccessful && order != null) UiState.SuccessState(order) else UiState.ErrorState()
            } catch (e: Exception) {
                UiState.ErrorState(e.message ?: "Unexpected Error")
            }
        }
    }

    /**
     * Writes the changed avatar through the repository first and stores it locally only when that
     * update reports success, so a failed update leaves the saved avatar unchanged. Returns that
     * same success flag.
     */
    suspend fun setCurrentAvatar(avatar: String): Boolean{
        val currentUserData = dataStore.currentUserData()

        val newUserData = currentUserData.copy(avatar = avatar)
        val success = repository.updateProfileData(newUserData)

        if (success) {
            dataStore.saveUserProfile(newUserData)
        }

        return success
    }

    // avatars: the VIP avatars on sale (PremiumAvatarsLoader) and the one being bought
    // (BuyPremiumAvatarCoroutine), for the premium avatars screen and its detail sheet.

    /** The VIP avatars on sale; the premium avatars screen sets it loading before each fetch. */
    val purchaseState = MutableStateFlow<UiState<List<AvatarItem>>>(UiState.LoadingState())
    val purchase = purchaseState.asStateFlow()

    /** The avatar just bought, or why buying it failed; null until a purchase answers. */
    val avatarPurchaseState = MutableStateFlow<UiState<Avatar>?>(null)

    /** Loads the VIP avatars on sale into [purchaseState]. */
    suspend fun fetchPremiumAvatars() = PremiumAvatarsLoader(this).load()
}
