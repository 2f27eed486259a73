/*
 * A click action that logs an analytics event with the dialog's game details, closes the sheet and
 * navigates to the game screen.
 */
package app.memes.ui

import androidx.compose.ui.platform.ComposeView

import app.webview.GameFragment

import com.syvalix.timepass.R

class OpenGameScreenAction(
    private val composeView: ComposeView,
    private val dialog: DorreRaBottomSheet,
) : () -> Unit {
    override fun invoke() {
        // Null fields are replaced, so the map holds only non-null strings.
        val properties = hashMapOf(
            "GAME_NAME" to (dialog.parentGameName ?: ""),
            "GAME_UUID" to (dialog.parentGameId ?: ""),
            "DEEPLINK" to (dialog.deepLink ?: ""),
            "MEME_GAME_UUID" to (dialog.dorreRaId ?: ""),
            "SCREEN_NAME" to "Game Screen",
        )
        dialog.analyticsService.logEvent("Meme Banner Clicked", properties)

        composeView.disposeComposition()
        dialog.dismiss()

        val arguments = hashMapOf("is_back_disable" to true)
        val tag = GameFragment::class.java.name
        dialog.activity?.let { activity ->
            val fm = activity.supportFragmentManager
            // Flag 0 pops the entries above the named GameFragment entry and keeps that entry
            // itself.
            fm?.popBackStack(tag, 0)
        }
        dialog.navigationProvider.replaceFragment(R.id.fragment_container, arguments)
    }
}
