/*
 * Runs the given callback first, then calls the page's timepass.loginUserCallback with the current
 * user state and the stored login id.
 */
package app.webview

import android.util.Log

internal class LoginUiAction(
    private val callback: () -> Unit,
    private val fragment: GameFragment,
) : () -> Unit {
    override fun invoke() = with(fragment) {
        callback()

        """
            timepass.loginUserCallback("${getBaseViewModel().userState.data.value}", "${sharedPrefs.getLoginId()}")
        """.trimIndent().let {
            Log.d("TAG", "showLoginUi: running $it")
            // Both values sit inside double quotes in the script, so the page receives them as
            // JavaScript strings.
            binding.webView.evaluateJavascript(it, ScriptResultCallback())
        }
    }
}
