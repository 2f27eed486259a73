/*
 * Lays out the profile screen body as a padded column on the theme background, with a bold
 * Settings heading above SettingsContent, which gets fragment-bound handler objects for most
 * actions. Purchase history opens the list fragment only when an active Wi-Fi or cellular network
 * exists, and otherwise shows a no-internet message.
 */
package app.fragment

import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.SettingsContent
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.utils.StorageHelper
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse

@Composable
internal fun ProfileContent(
    profileFragment: ProfileFragment,
    uiState: UiState<ActivePlanResponse>,
    updateAvailable: State<Boolean>,
    paddingValues: PaddingValues
) {
    val colorScheme = AppTheme.colors
    // Logs the click before the network check, so it is tracked even when offline; a missing
    // active network or missing capabilities leaves networkCapabilities null.
    val purchaseHistoryClickedCallback: () -> Unit = {
        profileFragment.analyticsService.trackEvent("Purchase History Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Profile"))
        val systemService = profileFragment.requireContext().applicationContext.getSystemService("connectivity") as ConnectivityManager
        val networkCapabilities = systemService.activeNetwork?.let { systemService.getNetworkCapabilities(it) }
        if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))) {
            // Only Wi-Fi (1) or cellular (0) transport counts as online here, so an Ethernet-only
            // connection, for example, falls through to the no-internet message.
            profileFragment.navigationProvider.openListFragment()
        } else {
            StorageHelper.showMessage(profileFragment.requireContext(), profileFragment.getString(R.string.no_internet_snackbar_message))
        }
    }
    // Calls the same companion function as LogoutFunctionReference, and SettingsContent receives
    // it as a callback separate from LogoutReference.
    val onPressingLogoutListener = { ProfileFragment.checkConnectionThenNavigate(profileFragment) }
    // Background comes before padding, so the theme colour also fills the padded inset area.
    val containerModifier = Modifier.background(colorScheme.background, RectangleShape).padding(paddingValues)
    val columnVerticalArrangement = Arrangement.spacedBy(16.dp)
    val columnHorizontalAlignment = Alignment.CenterHorizontally
    // Children are centred horizontally, with 16 dp between each.
    Column(containerModifier, columnVerticalArrangement, columnHorizontalAlignment) {
        val currentColorScheme = AppTheme.colors
        val primaryBlue = currentColorScheme.onBackground
        val textSize = 17.sp
        val familyMedium = Typefaces.satoshiFontFamily
        Text(
            text = stringResource(R.string.settings),
            color = primaryBlue,
            fontSize = textSize,
            fontWeight = FontWeight.Bold,
            fontFamily = familyMedium
        )
        // The observed state (whether the user is signed in, SettingsContent's isLoggedIn)
        // recomposes this column, while the stored update flag is read once per composition.
        val isUpdateAvailable = updateAvailable.value
        // Read straight from SharedPreferences during composition, so a change to this key shows
        // only after something else triggers recomposition.
        val isAppUpdateAvailable = profileFragment.sharedPrefsService.getPreferences().getBoolean("is_app_update_available", false)
        val language = profileFragment.sharedPrefsService.getLanguage()
        // Arguments are positional, so their order must match SettingsContent's parameter list;
        // the two update flags come from different sources: the observed State and the stored
        // preference.
        SettingsContent(
            Modifier,
            isUpdateAvailable,
            profileFragment.sharedPrefsService,
            LogoutReference(profileFragment),
            LoginAction(profileFragment),
            RateUsAction(profileFragment),
            LanguageSelectionClick(profileFragment),
            LanguageSelectedHandler(profileFragment),
            FeedbackDialogOpener(profileFragment),
            DownloadedGamesClick(profileFragment),
            purchaseHistoryClickedCallback,
            onPressingLogoutListener,
            UpdateAppClickHandler(profileFragment),
            isAppUpdateAvailable,
            language,
            SmartDownloadsToggleHandler(profileFragment),
            uiState,
            ThemeToggleHandler(profileFragment)
        )
    }
}
