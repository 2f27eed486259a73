package app.ui.notifications

import android.widget.Toast

/**
 * Shows each message it receives as a short toast in the fragment's context.
 */
class ToastMessageHandler(private val fragment: ProfileEditCallback) : Function1<String, Unit> {

    override fun invoke(message: String) {
        // Nothing is shown if the fragment is detached by the time the reply arrives.
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
