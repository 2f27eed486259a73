/*
 * A click handler that receives the row index, looks up that app in the current share list and
 * starts a plain-text ACTION_SEND intent aimed at the app's package.
 */
package app.invitefriends

import android.content.Intent
import androidx.compose.runtime.State
import app.banner.AppShareData

/**
 * A tap on one app of the invite screen's share row: the invite goes to that app as a plain-text
 * share, the kind of share its list of apps was found for (InviteFriendsFragment.onCreate).
 */
class ShareTargetClick(
    private val fragment: InviteFriendsFragment,
    private val apps: State<List<AppShareData>>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The list is read when the tap happens, not when the handler was made; an index outside
        // it does nothing.
        val app = apps.value.getOrNull(index) ?: return
        // setPackage sends the intent straight to that app with no chooser; if the app is no
        // longer installed, startActivity throws ActivityNotFoundException.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_TEXT, MESSAGE)
        fragment.startActivity(send)
    }

    companion object {
        /** The invite, as the screen's own share intent words it. */
        const val MESSAGE = "Guess what I found? I found a goldmine of unlimited free games!\n" +
            "https://play.google.com/store/apps/details?id=com.example.gameapp"
    }
}
