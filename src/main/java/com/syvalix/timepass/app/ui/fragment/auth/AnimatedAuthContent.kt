/*
 * Shows one of two input panels for the login flow, chosen by the sealed auth state: the OTP box
 * while a code is being entered and the number box otherwise. Every callback is a reference object
 * wrapping either the fragment's authViewModel or the fragment itself, and new instances are built
 * on each recomposition. The country code and resend countdown are collected here from view model
 * flows, so this composable recomposes whenever those flows emit.
 */
package com.syvalix.timepass.app.ui.fragment.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.auth.EnterNumberBox
import app.ui.auth.EnterOtpBox
import country.CountryPickerState as CountryInfo
import app.auth.compose.ChangeNumberReference
import app.auth.compose.ConsentFlagReference
import app.auth.compose.ViewModelRefreshLambda
import app.auth.compose.OtpCompletedReference
import app.auth.compose.OtpFieldUpdateReference
import app.auth.compose.OtpInputReference
import app.auth.compose.PendingIntentLambda
import app.auth.compose.ResendOtpReference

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
    // The caller passes false while the current request's apiResult is loading, which locks both
    // panels.
    val enabled = dialogInteractable
    when (authState) {
        is AuthState.EnteringOtp -> {
            // The resend outcome is shown from resendResult, which is kept apart from apiResult,
            // so a resend does not overwrite the verification result.
            EnterOtpBox(
                modifier = modifier,
                otp = otpButtonText,
                onOtpChange = OtpCompletedReference(fragment.authViewModel),
                uiState = authState.resendResult,
                enabled = enabled,
                number = phoneNumber,
                countryCode = fragment.authViewModel.countryCodeFlow.collectAsState().value,
                onChangeNumberClick = ChangeNumberReference(fragment.authViewModel),
                onResendOtpClick = ResendOtpReference(fragment.authViewModel),
                resendSeconds = fragment.authViewModel.resendTimerFlow.collectAsState().value,
                onFocus = ConsentFlagReference(fragment.authViewModel),
            )
        }
        is AuthState.EnteringNumber -> {
            // selectedCountry is owned by the caller's rememberSaveable state, so the chosen
            // country survives the switch between panels.
            EnterNumberBox(
                modifier = modifier,
                isSplashLogin = fragment.isSplashLogin,
                loginMessage = fragment.loginMessage,
                number = phoneNumber,
                onNumberChange = OtpInputReference(fragment.authViewModel),
                countryPickerState = selectedCountry,
                onCountryCodeChange = OtpFieldUpdateReference(fragment.authViewModel),
                onSubmit = ViewModelRefreshLambda(fragment),
                enabled = enabled,
                onFocus = PendingIntentLambda(fragment),
            )
        }
    }
}
