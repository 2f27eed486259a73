/*
 * Reads the avatar's id, image URL and cost from its arguments once. It then shows a Compose sheet
 * that picks its main button by comparing the shared coin balance with the cost. The button
 * actions are separate classes that take this fragment and reach through it to its fields: the
 * navigator, analytics and both view models.
 */
package app.shop2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.image.AvatarImage
import app.navigation.NavigationProviderImpl
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import com.syvalix.timepass.app.utils.BaseViewModel

/**
 * The sheet that sells one VIP avatar (DialogArgsOpener, from an avatar of the premium avatars
 * screen not bought yet, with its AVATAR_UUID, AVATAR_URL and AVATAR_COST): the avatar and its
 * price in coins (BuyAvatarClickAction) or, when the balance falls short of it, that it does and
 * the way to the store (BuyCoinsClickAction); Cancel closes it (CancelDialogAction).
 */
class AvatarDetailFragment : BaseBottomSheetFragment() {
    /**
     * Filled through BaseBottomSheetFragment's Injector on first attach; the click actions read
     * them, and nothing in this class does.
     */
    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var analyticsService: AnalyticsSink

    /**
     * Null when its argument is missing.
     */
    var avatarUuid: String? = null
    var avatarUrl: String? = null
    /**
     * Falls back to 0 when its argument is missing. The check is then coins < 0, which is false
     * for any balance that is not negative, so the buy button shows.
     */
    var avatarCost = 0

    /**
     * Scoped to this sheet, while baseViewModel is the activity's, so the coin balance is the one
     * that other screens update.
     */
    val obroTorViewModel: ObroTorViewModel by viewModels()
    val baseViewModel: BaseViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            avatarUuid = it.getString("AVATAR_UUID")
            avatarUrl = it.getString("AVATAR_URL")
            avatarCost = it.getInt("AVATAR_COST")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { TimepassDefaults.TimepassTheme { DetailContent() } }
        }

    @Composable
    private fun DetailContent() {
        // The balance decides between the price and the way to the store, and follows it.
        val coins by baseViewModel.coins.collectAsState()
        val colors = AppTheme.colors
        // One base style: the title copies it at 20sp, and the shortfall text uses it unchanged.
        val textStyle = TextStyle(color = colors.onBackground, fontSize = 16.sp, fontFamily = Typefaces.satoshiFontFamily, textAlign = TextAlign.Center)
        Column(
            Modifier.fillMaxWidth().background(colors.background).padding(16.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterHorizontally,
        ) {
            AvatarImage(avatarUrl, null, Modifier.size(140.dp).clip(CircleShape))
            Text(stringResource(R.string.premium_avatars), style = textStyle.copy(fontSize = 20.sp))
            // The comparison is strictly less than. With 40 coins and a cost of 50 the sheet
            // offers coins; with exactly 50 it offers the avatar. If the balance changes while the
            // sheet is open, the buttons switch without reopening it.
            if (coins < avatarCost) {
                Text(stringResource(R.string.not_enough_coins_to_buy_avatars), style = textStyle)
                // Coloured onBackground rather than primary, which sets it apart from the buy
                // button.
                Button(
                    onClick = BuyCoinsClickAction(this@AvatarDetailFragment),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.onBackground),
                    content = AvatarSheetComposables.buyCoinsLabel,
                )
            } else {
                // BuyButtonContent(this) yields a composable that is called at once with the
                // button's RowScope.
                Button(
                    onClick = BuyAvatarClickAction(this@AvatarDetailFragment),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                ) { BuyButtonContent(this@AvatarDetailFragment)(this) }
            }
            // Cancel shows in both branches.
            OutlinedButton(
                onClick = CancelDialogAction(this@AvatarDetailFragment),
                modifier = Modifier.fillMaxWidth(),
                content = AvatarSheetComposables.cancelLabel,
            )
        }
    }
}
