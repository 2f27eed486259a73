/*
 * Reads the coin balance as the Compose text just before "Store" on the home bar, and waits until
 * it equals the expected value.
 */
package com.syvalix.timepass

import android.app.Activity
import org.junit.Assert.assertEquals

/**
 * The home screen's top bar as the user reads it, for the tests of the jobs that change the coins:
 * its coin chip shows the balance just before the chip's Store button.
 */
object HomeBar {
    /** Settles until the home bar of [activity] shows [coins] as the balance; fails if it never does. */
    fun awaitCoins(activity: Activity, coins: String) {
        // Without "Store", indexOf gives -1 and getOrNull(-2) gives null; the same happens when
        // "Store" is the first text. So shown stays null until the bar is up.
        val shown = { ComposeSemantics.texts(activity.window.decorView).let { it.getOrNull(it.indexOf("Store") - 1) } }
        ComposeSemantics.settleUntil { shown() == coins }
        assertEquals(coins, shown())
    }
}
