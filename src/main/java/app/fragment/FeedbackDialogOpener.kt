/*
 * Looks up the hosting MainActivity and passes FeedbackClick to MainActivity.requireLoginThen as
 * its onLoggedIn action, along with profile and feedback source labels.
 */
package app.fragment

import app.util.ColorFactory
import com.syvalix.timepass.app.ui.activity.MainActivity

class FeedbackDialogOpener(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        // With no MainActivity found the click is silently dropped; getViewLifecycleOwner throws
        // if the fragment currently has no view.
        ColorFactory.findMainActivity(fragment)?.let {
            MainActivity.requireLoginThen(
                it,
                fragment.getViewLifecycleOwner(),
                "To provide feedback",
                "Profile",
                "Feedback",
                onLoggedIn = FeedbackClick(fragment),
            )
        }
    }
}
