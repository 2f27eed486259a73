/*
 * Builds the settings screen as one centered column of labeled cards, driven by the parameters and
 * by values read from SharedPrefsService. Card taps become calls to the caller's callbacks. The
 * language and logout cards first check that the active network uses Wi-Fi or cellular, and show a
 * toast otherwise. Two bottom sheets, one for choosing a language and one for confirming logout,
 * are toggled by saveable Boolean flags that each sheet's callbacks reset. The dark-theme and
 * smart-download switches each keep their own remembered state seeded from preferences, and only
 * the smart-download switch writes its value back.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.ui.compose.UiState
import app.utils.showToast
import app.preferences.SharedPrefsService
import app.ui.components.ConfirmationSheet
import app.ui.components.LabeledCard
import app.ui.components.LanguageSheet

/**
 * Which optional rows appear depends on isLoggedIn, isUpdateAvailable and activePlan. appLanguage
 * and isUpdateAvailable are read only once, as noted below.
 */
@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    sharedPrefsService: SharedPrefsService,
    onLogoutClick: () -> Unit,
    onLoginClick: () -> Unit,
    onRateUs: () -> Unit,
    eventsLanguagePressed: () -> Unit,
    onLanguageSelected: (String) -> Unit,
    onFeedbackClick: () -> Unit,
    onDownloadManagerPressed: () -> Unit,
    onPurchaseHistoryPressed: () -> Unit,
    onMembershipPressed: () -> Unit,
    eventsAppUpdatePressed: (Boolean) -> Unit,
    isUpdateAvailable: Boolean,
    appLanguage: String,
    eventSmartDownloadsToggled: (Boolean) -> Unit,
    activePlan: UiState<ActivePlanResponse>,
    onThemeSwitch: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Kept from the first composition: later appLanguage values passed in change neither the label
    // nor the sheet's current language while this composable stays in the composition.
    val currentAppLanguage = remember { appLanguage }
    // Also fixed at first composition, so the update card's presence and the flag sent with its
    // event follow the initial isUpdateAvailable.
    val isAppUpdateEnabled = remember { isUpdateAvailable }

    // LanguageDialogState supplies the initial false, and rememberSaveable restores the flag when
    // the activity is recreated, so an open sheet stays open after rotation.
    var showLanguageDialog by rememberSaveable(init = LanguageDialogState)

    // A selection and a plain dismissal both clear the flag. On a selection the caller is notified
    // before the sheet closes.
    if (showLanguageDialog) {
        LanguageSheet(
            currentLanguage = currentAppLanguage,
            onLanguageSelected = {
                onLanguageSelected(it)
                showLanguageDialog = false
            },
            hideSheet = { showLanguageDialog = false },
        )
    }

    // Resolved here because stringResource is composable and cannot be called from inside the
    // click lambda below.
    val noInternetLogoutToast = stringResource(R.string.no_internet_logout_toast_on_fav)
    // Same saveable pattern as the language flag, with LogoutDialogState giving false.
    var showLogoutDialog by rememberSaveable(init = LogoutDialogState)

    // Logout is only offered while connected over Wi-Fi or cellular
    val logoutClicked = {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        if (capabilities != null &&
            (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            )
        ) {
            showLogoutDialog = true
        } else {
            // A missing active network gives null capabilities and lands here, as does a network
            // whose only transports are others, such as Ethernet.
            showToast(context, noInternetLogoutToast)
        }
    }

    // One lambda is shared by confirm, cancel and outside dismissal, so every exit from the sheet
    // clears the flag.
    val dismissLogoutDialog = { showLogoutDialog = false }

    if (showLogoutDialog) {
        // Confirming hides the sheet first and then calls onLogoutClick, so the flag is already
        // false when the caller reacts.
        ConfirmationSheet(
            message = stringResource(R.string.are_you_sure_you_want_to_logout),
            icon = painterResource(R.drawable.logout),
            confirmText = stringResource(com.ironsource.sdk.mediation.R.string.yes),
            cancelText = stringResource(com.ironsource.sdk.mediation.R.string.cancel),
            onConfirmClick = {
                dismissLogoutDialog()
                onLogoutClick()
            },
            onCancelClick = dismissLogoutDialog,
            onDismissRequest = dismissLogoutDialog,
        )
    }

    // Also resolved during composition, for use inside languageClicked.
    val noInternetLanguageToast = stringResource(R.string.no_internet_to_change_language)

    // The language sheet is only opened while connected over Wi-Fi or cellular
    val languageClicked = {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        if (capabilities != null &&
            (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            )
        ) {
            showLanguageDialog = true
        } else {
            // Whichever branch runs, eventsLanguagePressed is reported afterwards, so the event
            // counts taps rather than sheets opened.
            showToast(context, noInternetLanguageToast)
        }
        eventsLanguagePressed()
    }

    // Opens the store listing through the market scheme and retries with the web address if no
    // activity handles it. This lambda is only wired to the update card, which appears only when
    // isAppUpdateEnabled is true, so the event below always receives true.
    val helpClicked = {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.app"),
                ),
            )
        } catch (anfe: ActivityNotFoundException) {
            // Reached only when the first startActivity throws ActivityNotFoundException.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"),
                ),
            )
        }

        eventsAppUpdatePressed(
            isAppUpdateEnabled,
        )
    }

    // Rows are spaced 16dp apart and centered horizontally, and their order here is their
    // on-screen order.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tapping the whole card runs languageClicked. The trailing text maps the code frozen
        // above: en shows English, hi shows Hindi, and any other code shows Unknown.
        LabeledCard(
            label = stringResource(R.string.language),
            iconRes = R.drawable.ic_translate,
            onClick = languageClicked,
            content = {
                val languageName =
                    when (currentAppLanguage) {
                        "en" -> "English"
                        "hi" -> "Hindi"
                        else -> "Unknown"
                    }
                Text(
                    text = languageName,
                    color = LocalColors.current.onBackgroundVariant,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                )
            },
        )

        // The card's own click is a no-op, so only the switch changes the theme. The switch is
        // seeded once from the computed value, then only updates itself and calls onThemeSwitch;
        // nothing here writes THEME_MODE.
        LabeledCard(
            label = stringResource(R.string.dark_theme),
            iconRes = R.drawable.ic_dark_theme_20,
            onClick = DarkThemeNoOpAction,
            content = {
                // 1 = light, 2 = dark, anything else follows the system setting
                val themeMode = sharedPrefsService.getPreferences().getInt("THEME_MODE", -1)
                val isDarkTheme =
                    when (themeMode) {
                        // With no stored value, the default -1 reaches the else branch, so the
                        // switch follows the system setting.
                        1 -> false
                        2 -> true
                        else -> isSystemInDarkTheme()
                    }
                val darkThemeChecked = remember { mutableStateOf(isDarkTheme) }
                Switch(
                    checked = darkThemeChecked.value,
                    onCheckedChange = {
                        darkThemeChecked.value = it
                        onThemeSwitch(it)
                    },
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = LocalColors.current.primary,
                            checkedBorderColor = LocalColors.current.primary,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = LocalColors.current.toggleColor,
                            uncheckedBorderColor = LocalColors.current.toggleColor,
                        ),
                )
            },
        )

        // True only for a loaded plan whose nested active flag is true. A null planData,
        // active_user_plan or isActive, and any non-success state, all give false.
        val isMembershipVisible =
            if (activePlan is UiState.SuccessState) {
                activePlan.data.planData?.active_user_plan?.isActive ?: false
            } else {
                false
            }

        // AnimatedVisibility animates the card in and out as the plan state changes, instead of
        // adding or removing it abruptly.
        AnimatedVisibility(visible = isMembershipVisible) {
            // The click checks again that activePlan is a success state, so onMembershipPressed
            // runs only while a plan is loaded.
            LabeledCard(
                label = stringResource(R.string.membership),
                iconRes = R.drawable.ic_rocket,
                onClick = { if (activePlan is UiState.SuccessState) onMembershipPressed() },
            )
        }

        // Show Purchase History only when logged in
        if (isLoggedIn) {
            LabeledCard(
                label = stringResource(R.string.purchase_history),
                iconRes = R.drawable.ic_history,
                onClick = { onPurchaseHistoryPressed() },
            )
        }

        // This card is the only place helpClicked is used.
        if (isAppUpdateEnabled) {
            LabeledCard(
                label = stringResource(R.string.app_update_available),
                iconRes = R.drawable.ic_update,
                onClick = helpClicked,
            )
        }

        // The card and its chip both route to onDownloadManagerPressed.
        LabeledCard(
            label = stringResource(R.string.downloaded_games),
            iconRes = R.drawable.ic_download_20,
            onClick = onDownloadManagerPressed,
            content = {
                // The chip is shown only for the first few visits to the download manager
                if (sharedPrefsService.getPreferences().getInt("DOWNLOAD_MANAGER_VISIT_COUNT", 0) < 5) {
                    // Shown while the stored visit count is below 5, with 0 when the key is unset:
                    // a count of 4 still shows the chip, and 5 hides it. The count is only read
                    // here, never incremented.
                    SuggestionChip(
                        onClick = onDownloadManagerPressed,
                        label = { Text(text = "New") },
                        shape = RoundedCornerShape(16),
                        border =
                            SuggestionChipDefaults.suggestionChipBorder(
                                enabled = true,
                                borderColor = LocalColors.current.primary,
                            ),
                    )
                }
            },
        )

        LabeledCard(
            label = stringResource(R.string.give_us_feedback),
            iconRes = R.drawable.feedback_pencil,
            onClick = { onFeedbackClick() },
        )

        // As with dark theme, the card click is a no-op and the switch carries the setting.
        LabeledCard(
            label = stringResource(R.string.smart_downloads),
            iconRes = R.drawable.ic_smart_download_20,
            onClick = SmartDownloadsNoOpAction,
            content = {
                val isSmartDownloadEnabled =
                    remember {
                        // An unset key reads as true, so smart downloads start enabled. On toggle,
                        // the local state, the stored key (via apply) and the event are updated in
                        // that order. apply changes the in-memory preferences at once and writes
                        // to disk in the background.
                        mutableStateOf(sharedPrefsService.getPreferences().getBoolean("SMART_DOWNLOAD_TOGGLE", true))
                    }
                Switch(
                    checked = isSmartDownloadEnabled.value,
                    onCheckedChange = {
                        isSmartDownloadEnabled.value = it
                        sharedPrefsService.getPreferences().edit().putBoolean("SMART_DOWNLOAD_TOGGLE", it).apply()
                        eventSmartDownloadsToggled(it)
                    },
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = LocalColors.current.primary,
                            checkedBorderColor = LocalColors.current.primary,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = LocalColors.current.toggleColor,
                            uncheckedBorderColor = LocalColors.current.toggleColor,
                        ),
                )
            },
        )

        LabeledCard(
            label = stringResource(R.string.rate_us_on_playstore),
            iconRes = R.drawable.ic_rate_us,
            onClick = { onRateUs() },
        )

        // Exactly one of the two account cards appears. Logout goes through the connectivity check
        // and the confirmation sheet, while login calls onLoginClick directly.
        if (isLoggedIn) {
            LabeledCard(
                label = stringResource(R.string.logout),
                iconRes = R.drawable.logout,
                color = LocalColors.current.errorColor,
                onClick = logoutClicked,
            )
        } else {
            LabeledCard(
                label = stringResource(R.string.login),
                iconRes = R.drawable.baseline_login_24,
                color = LocalColors.current.primary,
                onClick = onLoginClick,
            )
        }

        // Footer below the cards, with 10dp of top padding added to the column's 16dp spacing.
        Column(
            modifier = Modifier.padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.made_in_india),
                color = LocalColors.current.onBackgroundVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )

            // The version shown is a fixed literal formatted into the app_version string, not a
            // value read from the installed package.
            Text(
                text = stringResource(R.string.app_version, "4.1.2"),
                color = LocalColors.current.onBackgroundVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )
        }
    }
}
