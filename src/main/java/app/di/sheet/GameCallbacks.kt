/*
 * Declares the callbacks a game screen uses to report cancellation, show messages, read tokens and
 * save settings.
 */
package app.di.sheet

interface GameCallbacks {
    fun onCancelled()
    fun showMessage(titleRes: Int, message: String, style: String)
    fun getSessionToken(): String?
    fun onUseCoinsClicked()
    fun saveSetting(key: String, value: String)
}
