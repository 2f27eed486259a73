/*
 * Callback that writes the given boolean into the view model's voice chat state.
 */
package app.webview

import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel

class PlayingStateSetter(private val viewModel: WebViewViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.voiceChatState.value = p1
    }
}
