/*
 * Watches the feedback field for length warnings; only afterTextChanged does work, and the other
 * two callbacks are left empty.
 */
package app.events

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.syvalix.timepass.R

/**
 * Shows a toast once the feedback text reaches 300 characters.
 */
internal class FeedbackTextWatcher(
    private val activity: Activity
) : TextWatcher {
    override fun beforeTextChanged(string: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op.
    }

    override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op.
    }

    /**
     * The check is equality, not a threshold. Typing up to 300 shows the toast, and deleting to
     * 299 and retyping shows it again. A paste that jumps from 290 to 310 shows nothing, and a
     * null editable is skipped.
     */
    override fun afterTextChanged(editable: Editable?) {
        editable?.let { text ->
            if (text.length == 300) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.feedback_text_overflow),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
