/*
 * Renders the phone-login prompt: a two-part title followed by a single-line phone field, with a
 * country-code picker as the field's leading icon. The caller owns the number text. It receives
 * each edit through onNumberChange and passes it back in as number. Country selection comes from
 * countryPickerState and reaches the caller through a keyed effect, not through the picker's own
 * callback. Pressing the keyboard's Next action calls onSubmit, and onFocus runs each time the
 * field gains focus.
 */
package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors
import app.theme.tokens.TimepassDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import country.CountryCodePicker
import country.CountryPickerState

/**
 * Apart from what countryPickerState holds, this keeps no state of its own; enabled is passed only
 * to the text field, not to the picker or the title.
 */
@Composable
fun EnterNumberBox(
    modifier: Modifier = Modifier,
    isSplashLogin: Boolean,
    loginMessage: String,
    number: String,
    onNumberChange: (String) -> Unit,
    countryPickerState: CountryPickerState,
    onCountryCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
    onFocus: () -> Unit,
) {
    // One accent colour serves both the title's suffix and the field's border in the focused and
    // unfocused states, so the border does not change colour on focus; it is mauve in the dark
    // theme and light grey-blue otherwise.
    val accentColor = if (TimepassDefaults.isDarkTheme) TimepassColors.mauve else TimepassColors.lightGreyBlue
    // Children are centred horizontally and kept 16 dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = buildAnnotatedString {
                // Breaks onto a new line only when a real message is shown outside the splash's
                // login; in the splash's login, or with an empty or the default text, it reads
                // "Login to ...". For example, "check your SMS" gives "Login\ncheck your SMS", but
                // in the splash's login "Login to check your SMS".
                val clickableTitle = "Login ${if (!isSplashLogin && loginMessage.isNotEmpty() && loginMessage != "banish boredom!") "\n" else "to "}"
                append(clickableTitle)
                // An empty message falls back to the default phrase, so the title never ends in a
                // bare "Login to ".
                val clickableSuffix =
                    if (loginMessage.isEmpty()) "banish boredom!" else loginMessage
                withStyle(style = SpanStyle(color = accentColor)) {
                    append(clickableSuffix)
                }
            },
            style = AppTheme.typography.title2Bold,
        )
        // Keyed on countryCode, so it runs on first composition and again whenever the selected
        // country changes, sending countryPickerState.dialCode() to the caller; the picker below
        // gets NoopStringHandler, so within this composable the effect is the only path from the
        // picker's state to onCountryCodeChange.
        LaunchedEffect(countryPickerState.countryCode) { onCountryCodeChange(countryPickerState.dialCode()) }
        // The field is never shown in its error state.
        OutlinedTextField(
            value = number,
            onValueChange = onNumberChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onFocus() },
            enabled = enabled,
            readOnly = false,
            textStyle = AppTheme.typography.bodyRegular.copy(color = LocalContentColor.current),
            placeholder = { Text(text = "Phone number") },
            leadingIcon = {
                CountryCodePicker(
                    countryPickerState,
                    number,
                    NoopStringHandler,
                    Modifier,
                    showCountryCode = true,
                    textColor = AppTheme.colors.onBackground,
                )
            },
            isError = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { onSubmit() }),
            singleLine = true,
            shape = AppTheme.shapes.large,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = LocalContentColor.current,
                unfocusedTextColor = LocalContentColor.current,
                disabledTextColor = LocalContentColor.current,
                focusedBorderColor = accentColor,
                unfocusedBorderColor = accentColor,
                errorBorderColor = LocalContentColor.current,
                focusedTrailingIconColor = LocalContentColor.current,
                unfocusedTrailingIconColor = LocalContentColor.current,
                disabledTrailingIconColor = LocalContentColor.current,
            ),
        )
    }
}
