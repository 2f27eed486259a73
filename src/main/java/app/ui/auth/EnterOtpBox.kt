/*
 * Composable section of a sign-in flow that collects a four-digit one-time code. It shows a title,
 * the number the code went to with a Change link, the code field, and then either a countdown or a
 * resend action. It holds no state of its own beyond focus handling: the caller owns the code
 * text, the countdown and the send state, and this code hands every edit and tap back through
 * callbacks. Focus and the keyboard are requested once, on entry.
 */
package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import app.banner.OtpField
import app.ui.compose.clickableSingle
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import com.syvalix.timepass.R

@Composable
fun EnterOtpBox(
    modifier: Modifier = Modifier,
    otp: String,
    onOtpChange: (String) -> Unit,
    uiState: UiState<Unit>?,
    enabled: Boolean,
    number: String,
    countryCode: String,
    onChangeNumberClick: () -> Unit,
    onResendOtpClick: () -> Unit,
    resendSeconds: Int,
    onFocus: () -> Unit
) {

    // remember keeps one FocusRequester across recompositions, so the effect below and the field's
    // modifier refer to the same instance.
    val focusRequester = remember { FocusRequester() }
    // The controller can be null, which is why the effect calls show with a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    // Focus the OTP field and open the keyboard once on first composition
    LaunchedEffect(Unit) {
        // The effect runs after the composition is applied, by which time the field's
        // focusRequester modifier has attached this requester.
        focusRequester.requestFocus()
        keyboard?.show()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        /* ---------- Title ---------- */
        Text(
            text = stringResource(R.string.enter_otp),
            style = AppTheme.typography.title1Bold
        )

        /* ---------- Subtitle + Change ---------- */
        Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // For example, countryCode "+91" and number "98765" append " +91 98765" after the
                // resource text; the leading space separates the two.
                Text(
                    text = stringResource(R.string.otp_sent_to) + " ${countryCode} ${number}",
                    style = AppTheme.typography.bodyRegular
                )
                Text(
                    text = "Change",
                    modifier = Modifier.clickableSingle(onClick = onChangeNumberClick),
                    color = AppTheme.colors.primary,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.bodyRegular
                )
            }
        }

        OtpField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { state->
                    if(state.isFocused){
                        // Fires on every focus gain, including the one requested on entry, but not
                        // on focus loss.
                        onFocus()
                    }
                },
            otpText = otp,
            otpLength = 4,
            onOtpModified = { value, _ -> onOtpChange(value) },
            enabled = enabled
        )

        // Any value of zero or more shows the countdown, so 0 still reads "Resend OTP in 0". Only
        // a negative value reveals the resend action. For example, 30 shows "Resend OTP in 30"
        // with 30 in bold.
        if(resendSeconds>=0)
        Text(
            text = buildAnnotatedString {
                append("Resend OTP in ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("$resendSeconds")
                }
            }, style = AppTheme.typography.label1Regular

        )
        else{
            // While loading, the text switches to "Sending..." in the current content colour, and
            // it stays wired to onResendOtpClick.
            if(uiState is UiState.LoadingState) {
                Text(
                    text = "Sending...",
                    modifier = Modifier.clickableSingle(onClick = onResendOtpClick),
                    color = LocalContentColor.current,
                    style = AppTheme.typography.label1Bold
                )
            } else {
                // A null uiState or any non-loading state shows the underlined primary-coloured
                // resend link.
                Text(
                    text = "Resend OTP",
                    modifier = Modifier.clickableSingle(onClick = onResendOtpClick),
                    color = AppTheme.colors.primary,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.label1Bold
                )
            }
        }


    }
}
