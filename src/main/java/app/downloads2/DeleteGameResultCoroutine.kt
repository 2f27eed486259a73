/*
 * Handles the delete outcome for the sheet's game by looking up sheet.gameId in the result map. On
 * true it pops back to the GameFragment entry and posts a refresh result; on false it shows an
 * error toast. Both cases then dispose the composition and dismiss the sheet, while a missing
 * entry changes nothing.
 */
package app.downloads2

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import app.webview.GameFragment
import com.syvalix.timepass.R
import app.utils.StorageHelper

class DeleteGameResultCoroutine(
    private val sheet: DeleteGameSheet,
    private val composeView: ComposeView,
    private val resultState: State<Map<String, Boolean>>,
) {
    fun run() {
        when (resultState.value[sheet.gameId]) {
            true -> {
                // Pop back stack
                sheet.activity
                    ?.supportFragmentManager
                    ?.popBackStack(GameFragment::class.java.name, 0)
                // A listener registered under "refresh_meme_pager" receives the deleted gameId in
                // the bundle.
                sheet.requireActivity()
                    .supportFragmentManager
                    .setFragmentResult(
                        "refresh_meme_pager",
                        bundleOf("gameId" to sheet.gameId)
                    )


                composeView.disposeComposition()
                sheet.dismiss()
            }

            false -> {
                // Handle deletion failure
                StorageHelper.showToast(
                    sheet.requireContext(),
                    sheet.getString(R.string.unexpected_error)
                )

                composeView.disposeComposition()
                sheet.dismiss()
            }


            else -> {}
        }
    }
}
