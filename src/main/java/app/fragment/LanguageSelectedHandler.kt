/*
 * Handles a chosen language code by publishing an old/new pair on the shared view model and
 * storing the new code in preferences.
 */
package app.fragment

import android.content.SharedPreferences
import com.syvalix.timepass.app.utils.BaseViewModel

class LanguageSelectedHandler(
    private val fragment: ProfileFragment,
) : (String) -> Unit {
    override fun invoke(
        selectedCode: String,
    ) {
        val baseViewModel: BaseViewModel = fragment.baseViewModel
        // The first element is read from getLanguage before the write below, so it reflects the
        // value as it stood before this selection.
        baseViewModel.languageChangeEvent.value = Pair(baseViewModel.sharedPrefsService.getLanguage(), selectedCode)
        val sharedPrefs: SharedPreferences = baseViewModel.sharedPrefsService.getPreferences()
        sharedPrefs.edit().putString("LANGUAGE_KEY", selectedCode).apply()
    }
}
