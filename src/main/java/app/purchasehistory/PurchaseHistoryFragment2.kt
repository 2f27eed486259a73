/*
 * Parses the purchase from its arguments once, in onCreate, then builds a Compose view showing its
 * card and its details. The details' actions reach back into this fragment for analytics, the view
 * model and the purchase. The invoice link those actions request returns through the view model's
 * LiveData, which is observed here and opened as a view intent.
 */
package app.purchasehistory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.purchase2.PurchaseCard
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.ui.compose.UiState
import app.utils.showToast
import com.google.gson.Gson
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel

/**
 * A purchase's details, opened by NavigationProviderImpl.openPurchase (from the purchase history,
 * a purchase notification or a payment's result) with the purchase as JSON under
 * "PurchasedDataKey": the purchase as its card shows it (a tap copies its id), its invoice to
 * download once it has completed, and help.
 */
class PurchaseHistoryFragment2 : HiltFragmentBase() {

    /**
     * Read by the download and help actions, so it must be set before either runs.
     */
    lateinit var analytics: AnalyticsSink

    lateinit var purchasedData: PurchaseData

    /**
     * Scoped to this fragment, so each details screen keeps its own invoice state.
     */
    val purchaseHistoryViewModel: PurchaseHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments. Parsing here, before
        // onCreateView, means the card and the actions always find the purchase already set.
        purchasedData = Gson().fromJson(requireArguments().getString("PurchasedDataKey"), PurchaseData::class.java)
    }

    /**
     * The observer is tied to the view's lifecycle, so it stops when the view is destroyed; states
     * other than success and error are ignored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The invoice link arrives through the view model; it opens in the browser.
        purchaseHistoryViewModel.messageLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.SuccessState -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.data)))
                is UiState.ErrorState -> showToast(requireContext(), "Could not get the invoice")
                else -> Unit
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    val clipboard = LocalClipboardManager.current
                    val context = LocalContext.current
                    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
                        // A tap on the card copies the purchase's uuid through CopyIdAction.
                        PurchaseCard(
                            purchaseData = purchasedData,
                            onClick = CopyIdAction(clipboard, AnnotatedString(purchasedData.uuid.orEmpty()), context),
                        )
                        // The fragment itself is passed down, which is how the download and help
                        // actions reach its fields.
                        PurchaseDetailsContent(this@PurchaseHistoryFragment2)
                    }
                }
            }
        }
    }
}
