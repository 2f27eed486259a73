/*
 * Lays out the login screen as a clipped background card above a bottom section that holds the
 * animated input panel, the submit button and a TrueCaller option. The bottom section's measured
 * height is written into insetsAnimatorFlow, and the next composition reads that value to size the
 * top card. The two parts share that MutableState in a measure-then-resize loop. Auth state, phone
 * number, OTP text and the loading flag are all collected from the view model. The button sends
 * getOtp or verifyOtp depending on which state is current.
 */
package com.syvalix.timepass.app.ui.fragment.auth

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.auth.AnimatingGamesGridContent.AnimatingGamesGrid as AuthBackground
import app.auth.compose.OtpButtonContent
import app.auth.compose.TrueCallerLoginContent
import country.CountryPickerState
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.LocalTimepassShapes as LocalShapes
import app.theme.tokens.LocalTimepassSize as LocalSizes
import app.theme.tokens.LocalTimepassTypography as LocalTypography
import app.ui.compose.UiState

@Composable
fun AuthScreenContent(
    fragment: AuthFragment,
    insetsAnimatorFlow: MutableState<Dp>,
    innerPadding: PaddingValues
) {
    val timepassSize = LocalSizes.current
    val modifier = Modifier.fillMaxWidth().padding(horizontal = timepassSize.homeHorizontalPadding)
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // The grid is drawn at twice the screen width, so a 360 dp screen gives 720 dp, and the
    // clipping box crops it.
    val originalButtonWidth = configuration.screenWidthDp * 2f
    // Space left for the top card once the bottom section has been measured
    val buttonHeight = maxOf(0f, if (insetsAnimatorFlow.value.value == 0f) 0f else {
        // insetsAnimatorFlow holds the measured height of the bottom section, and it stays 0 until
        // the first layout, so the card starts at 0 dp. For example, a screen of 800 with a
        // measured section of 400, padding of 24 top and 48 bottom, and an elevation of 16 gives
        // 800 - 400 - 24 - 48 - 16 = 312 dp. maxOf clamps any negative result to 0. Subtracting
        // the elevation accounts for the spacedBy gap between the card and the section.
        val elevation = fragment.dialogElevation.value
        val screenHeight = configuration.screenHeightDp * 1f
        val keyboardHeight = insetsAnimatorFlow.value.value
        val ui = innerPadding.calculateTopPadding().value
        val se = innerPadding.calculateBottomPadding().value
        ((screenHeight - keyboardHeight - ui - se) - elevation)
    })
    // Scrolling keeps the content reachable when the fixed card height plus the bottom section is
    // taller than the padded screen.
    Column (
        modifier = Modifier
            .padding(innerPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(fragment.dialogElevation),
    ) {
        // While loading, the card uses a fixed 200 dp instead of the computed height.
        val isLoading = fragment.authViewModel.isLoadingFlow.collectAsState().value
        // Fixed height while loading, otherwise the remaining screen space
        Box(
            modifier = modifier.fillMaxWidth()
                .height(
                    if (isLoading) 200.dp
                    else buttonHeight.dp
                )
                .clip(RoundedCornerShape(12))
        ) {
            // The seed is 800 for a splash login and 0 otherwise, and the offscreen layer
            // composites the oversized grid before clipping.
            AuthBackground(
                modifier = Modifier
                    .size(width = originalButtonWidth.dp, height = configuration.screenHeightDp.dp)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                seed = if (fragment.isSplashLogin) 800L else 0L
            )
        }
        val authState = fragment.authViewModel.otpStateFlow.collectAsState().value
        // Input is locked only while apiResult is a LoadingState, and a null result or any other
        // state leaves the screen interactive.
        val dialogInteractable = when(authState) {
            is AuthState.EnteringOtp -> {
                authState.apiResult !is UiState.LoadingState
            }
            is AuthState.EnteringNumber -> {
                authState.apiResult !is UiState.LoadingState
            }
        }
        // This is true only after a successful verification, and it is passed to the button
        // content as its isLoading flag.
        val isOtpVerified = authState is AuthState.EnteringOtp && authState.apiResult is UiState.SuccessState
        val phoneNumber = fragment.authViewModel.phoneNumberFlow.collectAsState().value
        val otp = fragment.authViewModel.otpFlow.collectAsState().value
        val context = LocalContext.current
        // The Saver keeps the picker across configuration changes, and the initial region code is
        // "IN".
        val selectedCountry = rememberSaveable(saver = CountryPickerState.Saver) {
            CountryPickerState("IN", context, emptyList(), true, true)
        }
        // derivedStateOf limits recomposition to times when the validity result actually changes,
        // not every edit to the picker.
        val isValidNumber = remember { derivedStateOf { selectedCountry.isPhoneNumberValid() } }
        // Stores the measured height of the bottom section
        val onPositioned: (LayoutCoordinates) -> Unit = remember(density) {
            { coordinates ->
                insetsAnimatorFlow.value = with(density) { coordinates.size.height.toDp() }
            }
        }
        // onGloballyPositioned measures this column, including the panel, button and TrueCaller
        // row, to feed the card height above.
        Column (
            modifier = Modifier.onGloballyPositioned(onPositioned),
            verticalArrangement = Arrangement.spacedBy(fragment.dialogElevation)
        ) {
            // Keying by class animates only the switch between EnteringNumber and EnteringOtp.
            // Changes to apiResult inside the same state swap the content without a transition.
            AnimatedContent(
                targetState = authState,
                contentAlignment = Alignment.Center,
                label = "",
                contentKey = { it::class },
            ) { targetState ->
                AnimatedAuthContent(
                    modifier = modifier,
                    fragment = fragment,
                    phoneNumber = phoneNumber,
                    selectedCountry = selectedCountry,
                    dialogInteractable = dialogInteractable,
                    otpButtonText = otp,
                    authState = targetState
                )
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val buttonTextStyle = LocalTypography.current.label1Bold
                // The button is enabled only when the number has at least 5 characters, input is
                // interactable, and either the picker validates the number or the OTP is exactly 4
                // characters long, so "123" leaves it disabled. onClick acts on the authState from
                // the latest composition.
                Button(
                    onClick = {
                        when (authState) {
                            is AuthState.EnteringNumber -> fragment.authViewModel.getOtp()
                            is AuthState.EnteringOtp -> fragment.authViewModel.verifyOtp()
                        }
                    },
                    modifier = modifier.heightIn(min = 48.dp),
                    enabled = phoneNumber.length >= 5 && dialogInteractable && when (authState) {
                        is AuthState.EnteringNumber -> isValidNumber.value
                        is AuthState.EnteringOtp -> otp.length == 4
                    },
                    shape = LocalShapes.current.large,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalColors.current.enabledButtonColor,
                        contentColor = Color.DarkGray,
                        disabledContainerColor = LocalColors.current.disabledButtonColor,
                        disabledContentColor = Color.White.copy(alpha = 0.6f)
                    ),
                ) {
                    // Progress is shown whenever input is locked by a loading request.
                    OtpButtonContent(
                        state = authState,
                        textColors = buttonTextStyle,
                        isLoading = isOtpVerified,
                        showProgress = !dialogInteractable
                    )
                }
                // The TrueCaller option is shown only during number entry with no request loading,
                // and it animates out otherwise.
                AnimatedVisibility(
                    visible = authState is AuthState.EnteringNumber && authState.apiResult !is UiState.LoadingState
                ) {
                    TrueCallerLoginContent(
                        modifier = modifier,
                        fragment = fragment,
                        labelColors = buttonTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
