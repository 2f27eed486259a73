package app.ui.notifications

import android.widget.Toast

class ShowMessageToastHandler(private val fragment: NotificationsFragment) : (String) -> Unit {
    /**
     * Shows the message text exactly as given, as a short toast.
     */
    override fun invoke(p1: String) {
        Toast.makeText(fragment.requireContext(), p1, Toast.LENGTH_SHORT).show()
    }
}
