/*
 * Handles the report tap: with a null or blank game id it shows the unexpected-error toast;
 * otherwise it passes showLoginPrompt the report prompt texts and a ShareGameInfoAction bound to
 * that id.
 */
package app.webview

import com.syvalix.timepass.R
import app.utils.StorageHelper

internal class ReportClickAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        val gameId = fragment.gameId
        if (gameId == null || gameId.isBlank()) {
            StorageHelper.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.unexpected_error)
            )
        } else {
            fragment.showLoginPrompt(
                "To report Meme game",
                "Meme Report Button",
                null,
                ShareGameInfoAction(gameId, fragment)
            )
        }
    }
}
