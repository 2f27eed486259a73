/*
 * A bottom-sheet dialog, drawn with Compose inside a ComposeView, that offers a game power for
 * coins or for watching an ad. onCreate reads the product and game from its arguments, takes
 * orientation from the listener, and starts the product-detail request on a ViewModel held by the
 * host activity. ScreenContent passes that detail state and the coin balance to
 * PowerDialogContent, which picks a layout from isOffline and from whether the stored access token
 * is empty. Each loaded branch writes productTitle and productType back into the fragment before
 * the analytics event and the purchase callbacks read them. A successful purchase through
 * powerPurchaseRequest reports to the listener and closes the sheet.
 */
package app.di.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationProviderImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductDetailResponse
import com.syvalix.timepass.api.responses.inGamePurchase.response.ProductDetails
import com.syvalix.timepass.app.utils.BaseViewModel
import app.friends.LabeledText as TextDivider
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.AppTheme
import app.theme.tokens.AppTheme.typography as AppTypography
import app.theme.tokens.TimepassColors.black as ButtonActive
import app.theme.tokens.TimepassColors.white as ButtonInactive
import app.ui.compose.UiState
import app.ui.compose.clickableNoRipple as noRippleClickable
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.ads.AnalyticsSink
import app.format.NumberFormatter.format as formatCoins
import app.banner.showResult as UiStateContent
import app.preferences.SharedPrefsService
import app.events.getInGameProductDetail
import app.events.getInGameProductPurchase

/**
 * The fields are plain vars, set by the caller or in onCreate. When the system recreates the
 * fragment, only the values read from arguments return, and purchaseListener goes back to the
 * no-op default.
 */
class PowerPurchaseDialog : HiltBottomSheet() {

    /**
     * Must be replaced before onCreate runs, because onCreate reads getSessionToken from it. With
     * the default, orientation is null.
     */
    var purchaseListener: GameCallbacks = NoOpPurchaseCallbacks()
    /**
     * Read during every composition to choose a branch. It must be assigned before the content
     * composes, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsService: SharedPrefsService
    lateinit var adService: NavigationProviderImpl

    var productId: String = ""
    /**
     * Stays empty until a loaded detail response is composed. After that, tracking,
     * purchaseClicked and the success message all use it.
     */
    var productTitle: String = ""
    var productType: String = ""
    /**
     * Sent with both the detail request and the purchase request, paired with productId.
     */
    var growthFactor: Int = 1
    var gameId: String = ""
    var gameName: String = ""
    /**
     * Fixed in onCreate. It decides the colours, the helper text and the disabled flag of every
     * Watch Ad option.
     */
    var isRewardedAdAvailable: Boolean = false

    /**
     * trackPowerClicked reads this as soon as a detail response composes, so it must be set before
     * that point.
     */
    lateinit var analyticsService: AnalyticsSink
    /**
     * Holds whatever the listener's getSessionToken returned in onCreate. onViewCreated compares
     * it with "LANDSCAPE".
     */
    var orientation: String? = null
    /**
     * Looks up the ViewModel in the host activity's store, using that activity's extras and
     * factory. This sheet therefore gets the same BaseViewModel instance as any other caller
     * scoped to that activity. Each getter calls requireActivity only when the lazy value is first
     * read.
     */
    private val viewModelDelegate: Lazy<BaseViewModel> = createViewModelLazy(
        BaseViewModel::class,
        RequireActivityStoreGetter(this),
        RequireActivityExtrasGetter(this),
        RequireActivityFactoryGetter(this)
    )
    /**
     * First read in onCreate, while the fragment is attached, so requireActivity succeeds there.
     */
    val viewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        productId = arguments?.getString("PRODUCT_ID") ?: ""
        gameName = arguments?.getString("gameName") ?: ""
        gameId = arguments?.getString("gameId") ?: ""
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 is used only when there
        // are no arguments at all. In the same way, a missing IS_REWARDED_AD_AVAILABLE key reads
        // as false.
        growthFactor = arguments?.getInt("GROWTH_FACTOR") ?: 1
        isRewardedAdAvailable = arguments?.getBoolean("IS_REWARDED_AD_AVAILABLE") ?: false
        orientation = purchaseListener.getSessionToken()

        // Runs once per fragment creation. A recreated fragment sends the request again with the
        // restored id and factor.
        viewModel.getInGameProductDetail(productId, growthFactor)

        dialog?.setOnDismissListener(SheetDismissListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole sheet is a ComposeView created on each view creation. State lives in the
        // ViewModel and in the fragment's fields, not in the view.
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison is exact. Null or any other string leaves BottomSheetBehavior's starting
        // state unchanged.
        if (orientation == "LANDSCAPE") {
            // Installed before the dialog is shown, so it runs once the sheet view exists. It
            // replaces any show listener set earlier.
            dialog?.setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as? BottomSheetDialog)
                    ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // Sets the expanded state directly, so the sheet opens at full height.
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
    /**
     * source goes unchanged to showMessage's amount parameter. For example,
     * powerPurchaseRequest(50) leads to showMessage(50, productId, productTitle).
     */
    fun powerPurchaseRequest(source: Int) {
        viewModel.transactionState.value = null
        // Sends the same productId and growthFactor pair that the detail request used.
        viewModel.getInGameProductPurchase(productId, growthFactor)

        // Each call launches its own collector in the fragment's lifecycleScope. The collector is
        // cancelled only when that lifecycle is destroyed, which dismissal leads to.
        lifecycleScope.launch {
            // The last purchase's answer was cleared above: only this request's success triggers
            // the message and dismissal.
            viewModel.transactionState.collect { state ->
                if (state is UiState.SuccessState<*>) {
                    purchaseListener.showMessage(source, productId, productTitle)
                    // Called after showMessage, so the listener hears of the success before the
                    // sheet closes.
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Gives the listener the product id and the title taken from the loaded details. The title is
     * empty if the details never loaded.
     */
    fun purchaseClicked() {
        purchaseListener.saveSetting(productId, productTitle)
        dialog?.dismiss()
    }

    /**
     * The values are read when the method is called, so productTitle and productType must already
     * be set. The loaded branches set them just before launching this.
     */
    fun trackPowerClicked() {
        val params = HashMap<String, Any?>()
        params["GAME_NAME"] = gameName
        params["GAME_UUID"] = gameId
        params["PRODUCT_ID"] = productId
        params["PRODUCT_TITLE"] = productTitle
        params["PRODUCT_TYPE"] = productType
        // The event goes out under both a display name and a snake_case key, with the parameter
        // map and five flags passed as they stand.
        analyticsService.trackEvent(
            "Power Clicked",
            "power_clicked",
            params,
            true,
            true,
            true,
            true,
            true
        )
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * collectAsState makes the sheet recompose whenever the coin balance or the detail state
     * changes. A null detail value is treated as LoadingState, so a spinner shows until the first
     * result. The 48f spacing becomes the option buttons' height in dp, and isOffline is always
     * false from here.
     */
    @Composable
    private fun ScreenContent() {
        // The product details that onCreate asked for, and the player's coins to weigh the price
        // against.
        @Suppress("UNCHECKED_CAST")
        PowerDialogContent(
            spacing = 48f,
            growth = viewModel.coins.collectAsState().value,
            isOffline = false,
            adAvailable = isRewardedAdAvailable,
            productDetails = (viewModel.premiumPurchase.collectAsState().value ?: UiState.LoadingState(null)) as UiState<InGameProductDetailResponse>,
            coinIconRes = R.drawable.ic_tp_coin_26,
            containerColor = Color.Transparent
        )
    }

    /**
     * Lays out two equal-width columns: on the left the balance pill, the coin card and the
     * product text; on the right the close icon and the options. Each column chooses between
     * offline, empty-token and token layouts on its own, reading the access token on every
     * recomposition.
     */
    @Composable
    fun PowerDialogContent(
        modifier: Modifier = Modifier,
        spacing: Float,
        growth: Int,
        isOffline: Boolean,
        adAvailable: Boolean,
        productDetails: UiState<InGameProductDetailResponse>,
        coinIconRes: Int,
        containerColor: Color,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) shares the row's width evenly with the right column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The balance pill and the coin card share this Box. The card is the later child,
                // so it draws over the pill wherever they overlap.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 4.dp, top = 24.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier
                                .clip(AppTheme.shapes.extraLarge)
                                .background(AppTheme.colors.background)
                                .border(1.dp, AppTheme.colors.buttonOutlineColor, AppTheme.shapes.extraLarge)
                                .padding(horizontal = 4.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_tp_coin_26),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .noRippleClickable(onClick = NoOpLambdaA),
                                tint = Color.Unspecified
                            )
                            // growth is the coin balance from ScreenContent;
                            // NumberFormatter.format produces its text.
                            Text(
                                text = formatCoins(growth),
                                color = AppTheme.colors.gameStatsTextColor,
                                fontFamily = AppFontFamily,
                                style = AppTypography.label2Medium
                            )
                        }
                    }
                    Card(
                        modifier = Modifier.align(Alignment.TopCenter),
                        shape = RoundedCornerShape(0.dp, 0.dp, 100.dp, 100.dp),
                        colors = CardDefaults.cardColors(containerColor = containerColor)
                    ) {
                        CoinIconCardContent(coinIconRes)
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // ScreenContent passes false, so this branch is never reached from that caller.
                if (isOffline) {
                    // Sent once when this branch enters composition, not on each recomposition.
                    LaunchedEffect(Unit) { trackPowerClicked() }
                    Text(
                        text = "You are offline!",
                        color = AppTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTheme.typography.title2Bold
                    )
                    Text(
                        text = "Since you are offline you can not access \n the special power in game",
                        color = AppTheme.colors.descTextColor,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        minLines = 1,
                        style = AppTheme.typography.bodyRegular
                    )
                } else if (sharedPrefsService.getAccessToken().isEmpty()) {
                    // Without a stored user token only the ad option is offered
                    UiStateContent(
                        result = productDetails,
                        onRetryClick = { viewModel.getInGameProductDetail(productId, growthFactor) },
                        loadingContent = { CircularProgressIndicator() },
                        errorContent = {}
                    ) { response ->
                        val details: ProductDetails? = response.data
                        // Written during composition, so the tracking, purchaseClicked and
                        // powerPurchaseRequest calls see the loaded values. Missing values become
                        // empty strings.
                        productTitle = details?.title ?: ""
                        productType = details?.type ?: ""
                        // Runs after composition, so it reads the fields assigned just above.
                        LaunchedEffect(Unit) { trackPowerClicked() }
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceAround,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Without a title in the response, fixed copy is shown instead.
                            Text(
                                text = details?.title ?: "Power-venture!",
                                color = AppTheme.colors.onBackground,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = AppTheme.typography.title2Bold
                            )
                            Text(
                                text = details?.description
                                    ?: "To use certain powers, you'll need to \n spend coins or watch ads.",
                                color = AppTheme.colors.descTextColor,
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                                minLines = 1,
                                style = AppTheme.typography.bodyRegular
                            )
                        }
                    }
                } else {
                    // With a stored token, the retry handler is NoOpLambdaE, so tapping retry
                    // sends no new request.
                    UiStateContent(
                        result = productDetails,
                        onRetryClick = NoOpLambdaE,
                        loadingContent = { CircularProgressIndicator() },
                        errorContent = {}
                    ) { response ->
                        val details: ProductDetails? = response.data
                        productTitle = details?.title ?: ""
                        productType = details?.type ?: ""
                        // Like the other branch, this reads the fields written just above.
                        LaunchedEffect(Unit) { trackPowerClicked() }
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceAround,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = details?.title ?: "Power-venture!",
                                color = AppTheme.colors.onBackground,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.title2Bold
                            )
                            Text(
                                text = details?.description
                                    ?: "To use certain powers, you'll need to \n spend coins or watch ads.",
                                color = AppTheme.colors.descTextColor,
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                                minLines = 1,
                                style = AppTheme.typography.bodyRegular
                            )
                        }
                    }
                }
            }
            // The right column holds the close icon and the action area, aligned to the end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // This Box takes 90% of the column's height: the close icon sits at its top and
                // the options sit at its centre.
                Box(modifier = Modifier.fillMaxHeight(0.9f)) {
                    // Closes with cancel rather than dismiss, so the dialog's cancel listener and
                    // the fragment's onCancel run first. The offline Close button below only
                    // dismisses.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 24.dp)
                            .size(24.dp)
                            .noRippleClickable(onClick = { dialog?.cancel() }),
                        tint = AppTheme.colors.onBackgroundVariant
                    )
                    if (isOffline) {
                        Button(
                            onClick = { dialog?.dismiss() },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(spacing.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, AppTheme.colors.buttonOutlineColor, RoundedCornerShape(8.dp)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppTheme.colors.background,
                                contentColor = AppTheme.colors.onBackground
                            )
                        ) {
                            Text(text = "Close")
                        }
                    } else if (sharedPrefsService.getAccessToken().isEmpty()) {
                        // The error slot holds PowerAdSection, so the ad option stays available
                        // when the detail result is an error. Retry asks for the details again.
                        UiStateContent(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            result = productDetails,
                            onRetryClick = { viewModel.getInGameProductDetail(productId, growthFactor) },
                            loadingContent = { CircularProgressIndicator() },
                            errorContent = { PowerAdSection(adAvailable, spacing) }
                        ) { response ->
                            val details: ProductDetails? = response.data
                            productTitle = details?.title ?: ""
                            productType = details?.type ?: ""
                            LaunchedEffect(Unit) { trackPowerClicked() }
                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 24.dp),
                                verticalArrangement = Arrangement.SpaceAround,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // When no rewarded ad is available, the helper text reads "No ads
                                // to show". The colours switch between ButtonActive and
                                // ButtonInactive on that same flag.
                                PowerOptionButton(
                                    Modifier.fillMaxWidth(),
                                    ShowAdAction(this@PowerPurchaseDialog, mutableStateOf(adAvailable)),
                                    "Watch Ad",
                                    if (!adAvailable) "No ads to show" else "",
                                    R.drawable.ic_ad_tv,
                                    R.drawable.ic_info_24,
                                    if (adAvailable) ButtonActive else ButtonInactive,
                                    AppTheme.colors.onBackgroundVariant,
                                    Color.Transparent,
                                    if (adAvailable) AppTheme.colors.helperTextBgColor else AppTheme.colors.illustrationBgColor,
                                    Color.Transparent,
                                    spacing.dp,
                                    !adAvailable,
                                    if (adAvailable) ButtonActive else ButtonInactive
                                )
                                // A LabeledText divider reading "or" separates the ad option from
                                // the reward button.
                                TextDivider(
                                    Modifier
                                        .fillMaxWidth()
                                        .background(AppTheme.colors.background)
                                        .padding(vertical = 4.dp),
                                    "or"
                                )
                                // ClaimRewardAction receives this fragment. The label is the
                                // loaded title, or blank if there is none.
                                Button(
                                    onClick = ClaimRewardAction(this@PowerPurchaseDialog),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(spacing.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .border(1.dp, AppTheme.colors.buttonOutlineColor, RoundedCornerShape(8.dp))
                                ) {
                                    Text(text = details?.title ?: "")
                                }
                            }
                        }
                    } else {
                        // With a stored token, the coin-price option appears above the ad option,
                        // and its error slot also falls back to PowerAdSection.
                        UiStateContent(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            result = productDetails,
                            onRetryClick = NoOpLambdaL,
                            loadingContent = { CircularProgressIndicator() },
                            errorContent = { PowerAdSection(adAvailable, spacing) }
                        ) { response ->
                            val details: ProductDetails? = response.data
                            productTitle = details?.title ?: ""
                            productType = details?.type ?: ""
                            LaunchedEffect(Unit) { trackPowerClicked() }
                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 24.dp),
                                verticalArrangement = Arrangement.SpaceAround,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // For example, a sellingPrice of 49.6 rounds to 50. With a balance
                                // of 30, hasEnoughCoins is false and missingCoins is 20. With no
                                // price, the price is 0 and any balance of 0 or more is enough.
                                val price = details?.sellingPrice?.roundToInt() ?: 0
                                val hasEnoughCoins = growth >= price
                                // This is negative when the balance exceeds the price, but it is
                                // shown only when hasEnoughCoins is false, where it is at least 1.
                                val missingCoins = price - growth
                                // CancelOrConfirmAction receives the coin check, this fragment and
                                // the rounded price. The label is the price, for example "50", or
                                // "Buy Coin"; the helper text is "20 Coins needed" in the
                                // shortfall case above.
                                PowerOptionButton(
                                    Modifier.fillMaxWidth(),
                                    CancelOrConfirmAction(hasEnoughCoins, this@PowerPurchaseDialog, price),
                                    if (hasEnoughCoins) price.toString() else "Buy Coin",
                                    if (hasEnoughCoins) "" else "$missingCoins Coins needed",
                                    R.drawable.ic_tp_coin_26,
                                    R.drawable.ic_info_24,
                                    ButtonActive,
                                    AppTheme.colors.buttonOutlineColor,
                                    AppTheme.colors.onBackground,
                                    ButtonInactive,
                                    AppTheme.colors.helperTextColor,
                                    spacing.dp,
                                    !hasEnoughCoins,
                                    Color.Unspecified
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // The same ad option as in the empty-token branch, with its helper
                                // condition written the other way round.
                                PowerOptionButton(
                                    Modifier.fillMaxWidth(),
                                    ShowAdAction(this@PowerPurchaseDialog, mutableStateOf(adAvailable)),
                                    "Watch Ad",
                                    if (adAvailable) "" else "No ads to show",
                                    R.drawable.ic_ad_tv,
                                    R.drawable.ic_info_24,
                                    if (adAvailable) ButtonActive else ButtonInactive,
                                    AppTheme.colors.onBackgroundVariant,
                                    Color.Transparent,
                                    if (adAvailable) AppTheme.colors.helperTextBgColor else AppTheme.colors.illustrationBgColor,
                                    Color.Transparent,
                                    spacing.dp,
                                    !adAvailable,
                                    if (adAvailable) ButtonActive else ButtonInactive
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown in the right column's error slot: fixed title and text and only the ad option, because
     * no price is known.
     */
    @Composable
    fun PowerAdSection(adAvailable: Boolean, spacing: Float) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Power-venture!",
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.title2Bold
            )
            Text(
                text = "To use certain powers, you'll need to \n watch ads.",
                color = AppTheme.colors.onBackgroundVariant,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyRegular
            )
            Spacer(modifier = Modifier.height(26.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PowerOptionButton(
                    Modifier.fillMaxWidth(),
                    ShowAdAction(this@PowerPurchaseDialog, mutableStateOf(adAvailable)),
                    "Watch Ad",
                    if (adAvailable) "" else "No ads to show",
                    R.drawable.ic_ad_tv,
                    R.drawable.ic_info_24,
                    if (adAvailable) ButtonActive else ButtonInactive,
                    AppTheme.colors.onBackgroundVariant,
                    Color.Transparent,
                    if (adAvailable) AppTheme.colors.helperTextBgColor else AppTheme.colors.illustrationBgColor,
                    Color.Transparent,
                    spacing.dp,
                    !adAvailable,
                    if (adAvailable) ButtonActive else ButtonInactive
                )
            }
        }
    }

}
