package com.syvalix.timepass.app.ui.fragment.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.auth.EnterNumberBox
import app.ui.auth.EnterOtpBox
import country.CountryInfo

/**
 * Shows the number or OTP entry box for the given state. Switching is driven only by the AuthState
 * subclass, so a new subclass must add a branch here or the when stops compiling.
 */
@Composable
fun AnimatedAuthContent(
    modifier: Modifier,
    fragment: AuthFragment,
    phoneNumber: String,
    selectedCountry: CountryInfo,
    dialogInteractable: Boolean,
    otpButtonText: String,
    authState: AuthState
) {
    // Both boxes are disabled together while the current request is loading, because
    // dialogInteractable is false in that case.
    val enabled = dialogInteractable
    when (authState) {
        is AuthState.EnteringOtp -> {
            // The country code and resend timer are collected here, so only the OTP box recomposes
            // when they change.
            EnterOtpBox(
                modifier = modifier,
                clickButtonText = otpButtonText,
                onOtpChange = fragment.authViewModel::setOtp,
                resendUiState = authState.resendResult,
                clickCollapseBannerEnabled = enabled,
                phoneNumber = phoneNumber,
                countryCode = fragment.authViewModel.countryCodeFlow.collectAsState().value,
                onChangeNumberClick = fragment.authViewModel::changeNumber,
                onResendClick = fragment.authViewModel::resendOtp,
                resendTimer = fragment.authViewModel.resendTimerFlow.collectAsState().value,
                clickCollapseBannerAction = fragment.authViewModel::collapseBanner,
            )
        }
        is AuthState.EnteringNumber -> {
            EnterNumberBox(
                modifier = modifier,
                isSplashLogin = fragment.isSplashLogin,
                loginMessage = fragment.loginMessage,
                phoneNumber = phoneNumber,
                onNumberChange = fragment.authViewModel::setNumber,
                selectedCountry = selectedCountry,
                onCountrySelect = fragment.authViewModel::setCountryCode,
                viewModelRefresh = fragment::viewModelRefreshLambda,
                clickable = enabled,
                startTrueCallerLoginAction = fragment::pendingIntentLambda,
            )
        }
    }
}
