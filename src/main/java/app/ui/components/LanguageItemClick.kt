/*
 * Click handler for one language row that acts only while the shared flag is false: it sets the
 * flag, records the row index, then reports the language code.
 */
package app.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class LanguageItemClick(val index: Int, val onLanguageSelected: (String) -> Unit, val languageCode: String, val selectedState: MutableState<Boolean>, val selectedIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        if (selectedState.value.not()) {
            selectedState.value = true
            selectedIndex.intValue = index
            onLanguageSelected(languageCode)
        }
    }
}
