/*
 * Builds the Compose UI that a PowerPurchaseDialog hosts, reading state from that fragment and its
 * shared view model. Content works out an offline flag, the coin balance, a remembered toggle and
 * the view model's UI state. For landscape it passes these to PowerDialogContent. For portrait it
 * lays out a column itself: a header with a coin pill, a connectivity badge and a close icon, then
 * one of three bodies. The bodies are an offline notice with a retry button, a ResultScreen for a
 * signed-in user, or a sign-in ResultScreen. User actions go back to the fragment through dismiss,
 * retryConnection, requestPurchase and the fragment's own content and action composables.
 */
package app.di.sheet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syvalix.timepass.R

import app.theme.tokens.TimepassDefaults
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.LocalTimepassShapes
import app.theme.tokens.Typefaces
import app.theme.tokens.TimepassShapeDefaults
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.ui.compose.clickableNoRipple as noRippleClickable
import app.util.formatCoinCount
import app.banner.ResultScreen

/**
 * Keeps no state of its own beyond the fragment reference, so everything it draws is worked out
 * again each time Content composes.
 */
class GameScreenHost(private val fragment: PowerPurchaseDialog) {
    @Composable
    fun Content() {
        // Everything sits inside the theme so that LocalTimepassColors and LocalTimepassShapes
        // resolve to the app's values below.
        TimepassTheme {
            val buttonHeight = 48.dp
            val viewModel: PowerSharedViewModel = fragment.viewModel
            // requireContext needs the fragment to be attached whenever Content composes.
            val context = fragment.requireContext()
            val cm = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network this is null, the capabilities stay null, both comparisons
            // with true give false, and the starting value is offline.
            val activeNetwork = cm.activeNetwork
            val networkCapabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // Only Wi-Fi or cellular transports count as online. This check runs again on every
            // recomposition but matters only until networkAvailable emits.
            val isNetworkAvailable =
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            // The view model's connectivity state wins once it has emitted; the local check is only the initial value
            val isOffline = !viewModel.networkAvailable.observeAsState(isNetworkAvailable).value

            // Collected as state, so each new balance recomposes both the coin pill and the action
            // area that receives it.
            val coinBalance by viewModel.coinBalance.collectAsState()
            // The initial value is read from the fragment once and then kept across
            // recompositions. In portrait the same MutableState goes to both the content and the
            // action composables, so a change made in one shows in the other.
            val toggleState = remember { mutableStateOf(fragment.toggleInitial) }
            val uiState by viewModel.uiState.collectAsState()
            // Picks between two drawable ids by connectivity. The chosen id feeds the badge icon
            // in portrait and is passed to the landscape content.
            val iconRes = if (isOffline) 2131231870 else 2131231869
            // Both colours come from the theme's local colours, so they follow whichever palette
            // TimepassTheme supplies.
            val indicatorColor = if (isOffline) {
                LocalTimepassColors.current.offlineIndicator
            } else {
                LocalTimepassColors.current.onlineIndicator
            }
            // This is an exact string comparison. Any other value, including the same word in a
            // different case, takes the portrait branch.
            if (fragment.orientation == "LANDSCAPE") {
                // The landscape layout gets plain values, including toggleState.value rather than
                // the state holder, so it cannot change the toggle kept here.
                app.di.sheet.PowerDialogContent(
                    buttonHeight = buttonHeight,
                    coinBalance = coinBalance,
                    isOffline = isOffline,
                    toggled = toggleState.value,
                    uiState = uiState,
                    iconRes = iconRes,
                    indicatorColor = indicatorColor,
                )
            } else {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The three header children overlap in one full-width Box, aligned to
                    // TopStart, TopCenter and TopEnd. This keeps the badge centred whatever widths
                    // the coin pill and close icon have.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Box(
                            modifier = Modifier.align(Alignment.TopStart).padding(start = 4.dp, top = 24.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The pill is clipped, filled, outlined and then padded, in that
                            // order, so the 4dp padding falls inside the border.
                            Row(
                                modifier = Modifier
                                    .clip(TimepassShapeDefaults.rounded)
                                    .background(TimepassDefaults.colors.surface)
                                    .border(1.dp, TimepassDefaults.colors.border, LocalTimepassShapes.current.outline)
                                    .padding(horizontal = 4.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_tp_coin_26),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp).noRippleClickable {},
                                    tint = Color.Unspecified,
                                )
                                // The balance is shown through formatCoinCount rather than as the
                                // raw number.
                                Text(
                                    text = formatCoinCount(coinBalance),
                                    color = TimepassDefaults.colors.gameStatsTextColor,
                                    fontFamily = Typefaces.primary,
                                    style = Typefaces.textStyles.label,
                                )
                            }
                        }
                        // Only the bottom corners are rounded, so the card hangs like a tab from
                        // the top edge, coloured green or red by indicatorColor per the theme
                        // tokens.
                        Card(
                            modifier = Modifier.align(Alignment.TopCenter),
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 100.dp,
                                bottomStart = 100.dp,
                            ),
                            colors = CardDefaults.cardColors(containerColor = indicatorColor),
                        ) {
                            Icon(painter = painterResource(iconRes), contentDescription = null)
                        }
                        // The close icon dismisses the dialog directly. It has no content
                        // description.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 24.dp, end = 4.dp)
                                .size(24.dp)
                                .align(Alignment.TopEnd)
                                .noRippleClickable { fragment.dismiss() },
                            tint = TimepassDefaults.colors.icon,
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // This body switches only when isOffline changes: from networkAvailable once
                    // it has emitted, or from the local check on a recomposition before that.
                    if (isOffline) {
                        fragment.onOfflineShown()
                        Text(
                            text = "You are offline!",
                            color = TimepassDefaults.colors.onSurface,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TimepassDefaults.typography.heading,
                        )
                        // The message carries an explicit line break, and maxLines = 2 allows for
                        // it.
                        Text(
                            text = "Since you are offline you can not access \n the special power in game",
                            color = TimepassDefaults.colors.secondaryText,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            minLines = 1,
                            style = TimepassDefaults.typography.body,
                        )
                        Spacer(modifier = Modifier.height(56.dp))
                        // Retry only asks the fragment to reconnect. The screen leaves this body
                        // when the offline flag next reads false.
                        Button(
                            onClick = { fragment.retryConnection() },
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .fillMaxWidth()
                                .height(buttonHeight)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, TimepassDefaults.colors.outline, RoundedCornerShape(8.dp)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TimepassDefaults.colors.surface,
                                contentColor = TimepassDefaults.colors.onSurface,
                            ),
                        ) {
                            RetryLabel()
                        }
                    } else {
                        val sharedPrefsService = fragment.sharedPrefsService
                        // Sign-in is judged only by a non-empty stored access token. The token is
                        // read on each recomposition of this branch.
                        val isLoggedIn = sharedPrefsService.getAccessToken().isNotEmpty()
                        // For a signed-in user, dismissing the ResultScreen does nothing, and the
                        // toggle and balance go to the fragment's power content and actions.
                        if (isLoggedIn) ResultScreen(
                            state = uiState,
                            onDismiss = {},
                            title = { PowerTitle() },
                            content = { fragment.PowerContent(buttonHeight, toggleState) },
                            actions = { fragment.PowerActions(buttonHeight, coinBalance, toggleState) },
                        )
                        else {
                            // For a signed-out user, dismissing the ResultScreen calls
                            // requestPurchase, and the actions receive the toggle but not the coin
                            // balance.
                            ResultScreen(
                                state = uiState,
                                onDismiss = { fragment.requestPurchase() },
                                title = { SignInTitle() },
                                content = { fragment.SignInContent(buttonHeight, toggleState) },
                                actions = { fragment.SignInActions(buttonHeight, toggleState) },
                            )
                        }
                    }
                }
            }
        }
    }
}
