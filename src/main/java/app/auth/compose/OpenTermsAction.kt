/*
 * Click action that opens the fixed terms page through the UriHandler captured during composition.
 */
package app.auth.compose

import androidx.compose.ui.platform.UriHandler

class OpenTermsAction(
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("https://terms.example/terms")
    }
}
