/*
 * Calls the game page's purchase hook twice, once through c3_callFunction and once directly. Both
 * calls put the product id and the payment kind into the script as quoted strings.
 */
package dispatch

import app.events.GameWebBridge

/**
 * The main-thread step that grants an in-game product the player has paid for (kind 18: with
 * coins, "coin", or with a watched rewarded ad, "ad"): the game page is told which product to
 * hand out, in both the c3_callFunction form and as a plain global function, as the bridge tells
 * the page of ads.
 */
class TaskDispatcher(
    private val kind: Int,
    private val bridge: GameWebBridge,
    private val productId: String,
    private val paidWith: String,
) : Runnable {
    override fun run() {
        // Every other kind does nothing.
        if (kind != 18) return
        // With no webView nothing runs; the null callback ignores the script's result.
        bridge.webView?.evaluateJavascript(
            "javascript:c3_callFunction(\"InGameProductPurchased\", [\"$productId\", \"$paidWith\"]);", null
        )
        bridge.webView?.evaluateJavascript("javascript:InGameProductPurchased(\"$productId\", \"$paidWith\");", null)
    }
}
