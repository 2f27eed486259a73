/*
 * Seeds the name field and fragment.playerName when a candidate name is delivered. It uses the
 * USER_NAME preference that SaveRoomAction writes.
 */
package app.webview

import com.google.android.material.textfield.TextInputEditText
import com.syvalix.timepass.databinding.LoadingBinding
import kotlin.jvm.internal.Lambda

class UsernameLoadedCallback(val binding: LoadingBinding, val fragment: GameFragment) :
    Lambda<Unit>(1), (String?) -> Unit {
    // A saved user name wins over the supplied one.
    override fun invoke(p1: String?) {
        val name: String? = p1
        val loadedName =
            fragment.sharedPrefsService.getPreferences().getString("USER_NAME", "")
        val editText = binding.nameEditText
        if (!loadedName.isNullOrEmpty()) {
            // If UsernameTextWatcher is attached to the field, the setText below also fires it,
            // which writes the same text back into playerName and clears any error.
            val savedName = fragment.sharedPrefsService.getPreferences().getString("USER_NAME", "")!!
            fragment.playerName = savedName
            (editText as TextInputEditText).setText(
                savedName,
            )
        } else {
            // A null name becomes empty text. The user must then type at least three characters
            // before SaveRoomAction accepts it.
            val telephonyName = name ?: ""
            fragment.playerName = telephonyName
            (editText as TextInputEditText).setText(
                telephonyName,
            )
        }
    }
}
