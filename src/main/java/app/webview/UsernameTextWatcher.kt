/*
 * Keeps fragment.playerName in step with the name field and clears the field's error while the
 * user types. SaveRoomAction reads playerName when saving and sets the error cleared here.
 */
package app.webview

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syvalix.timepass.databinding.LoadingBinding

class UsernameTextWatcher(val binding: LoadingBinding, val fragment: GameFragment) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        /**
         * Clears on any change, so an "Invalid Name" error disappears at the first keystroke even
         * if the text is still too short.
         */
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            val inputLayout = binding.nameInputLayout
            (inputLayout as TextInputLayout).error =
                null
        }

        /**
         * Stores the raw, untrimmed text; trimming happens only in SaveRoomAction's length check.
         */
        override fun afterTextChanged(p0: Editable?) {
            val editText = binding.nameEditText
            fragment.playerName =
                (editText as TextInputEditText).text.toString()
        }
    }
