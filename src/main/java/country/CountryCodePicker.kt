/*
 * Pushes the caller's text into a CountryPickerState after each composition, and shows the state's
 * dial code in front of the number.
 */
package country

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The number box's leading part: the selected country's calling code. It hands the typed [number]
 * to [state], which validates it against the country; [onValueChange] hears the number as given.
 */
@Composable
fun CountryCodePicker(
    state: CountryPickerState,
    number: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    showCountryCode: Boolean = state.showCountryCode,
    textColor: Color = Color.Unspecified,
) {
    // Written after composition, so the state change does not happen while composing.
    SideEffect {
        // Writing and notifying only when the text changed keeps recompositions with the same text
        // from calling onValueChange again.
        if (state.phoneNumber != number) {
            state.phoneNumber = number
            onValueChange(number)
        }
    }
    if (showCountryCode) {
        // This text follows countryCode, so picking another country redraws it.
        Text(text = state.dialCode(), modifier = modifier, color = textColor)
    }
}
