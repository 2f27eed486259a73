/*
 * Callback that leaves the game. It dismisses the dialog, cancels the dialog of every open bottom
 * sheet, calls P on the fragment manager while any GameFragment remains, and then runs the
 * link-opening coroutine on the activity's task runner.
 */
package app.webview

import com.syvalix.timepass.app.ui.activity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.payments.OpenLinkFromGameExitCoroutine

internal class GamesFragment(private val dialogFragment: GameDialogFragment) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismiss()
        val mainActivity = dialogFragment.requireActivity() as MainActivity
        val fm = mainActivity.supportFragmentManager
        for (f in fm.fragments) {
            if (f is BottomSheetDialogFragment) {
                f.dialog?.cancel()
            }
        }
        while (fm.fragments.indexOfFirst { it is GameFragment }
                .let { it != -1 }) {
            fm.P()
        }
        mainActivity.getTaskRunner().execute(null, OpenLinkFromGameExitCoroutine(mainActivity, dialogFragment.analytics, null))
    }
}
