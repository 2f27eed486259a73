package app.ui.notifications

import android.widget.Toast

class ShowMessageToastHandler(private val fragment: NotificationsFragment) : (String) -> Unit {
    /**
     * Shows the message text exactly as given, as a short toast.
     */
    override fun invoke(p1: String) {
        // Nothing is shown if the fragment is detached by the time the reply arrives.
        val context = fragment.context ?: return
        Toast.makeText(context, p1, Toast.LENGTH_SHORT).show()
    }
}
