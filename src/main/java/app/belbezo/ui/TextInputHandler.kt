/*
 * Passes each text value it receives, together with the host fragment, to
 * BackInvokeOwner.handleText.
 */
package app.belbezo.ui

import app.callbacks2.BackInvokeOwner

internal class TextInputHandler(private val host: SelfieCameraFragment) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        BackInvokeOwner.handleText(host, p0)
    }
}
