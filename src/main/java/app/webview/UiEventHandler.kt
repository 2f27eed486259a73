/*
 * Reacts to UiState for the game fragment. On error it passes the inverse of camera.value to
 * setGameFavorite and cameraState, then shows an error message. On success it hands the activity's
 * fragment manager a bundle with gameId under "refresh_meme_pager". Null and other states do
 * nothing.
 */
package app.webview

import app.ui.compose.UiState
import jp.StorageHelper
import tb.NumberFormatter

class UiEventHandler(private val fragment: GameFragment) : (UiState?) -> Unit {
    override fun invoke(state: UiState?) {
        when (state) {
            is UiState.ErrorState -> {
                fragment.baseViewModel.setGameFavorite(fragment.gameId.orEmpty(), !(fragment.webViewModel.camera.value as Boolean))
                fragment.webViewModel.cameraState.value = !(fragment.webViewModel.camera.value as Boolean)
                StorageHelper.showMessage(fragment.requireContext(), fragment.getString(com.syvalix.timepass.R.string.error_loading_tournaments))
            }

            is UiState.SuccessState -> {
                fragment.requireActivity().supportFragmentManager.a0(NumberFormatter.bundleOf("gameId" to fragment.gameId), "refresh_meme_pager")
            }

            else -> {
            }
        }
    }
}
