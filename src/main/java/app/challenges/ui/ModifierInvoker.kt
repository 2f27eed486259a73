/*
 * Lambda that composes BetCoinsSubtitle again with the stored modifier and bits; it does not use
 * the changed value it receives.
 */
package app.challenges.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ModifierInvoker(private val modifier: Modifier, private val changedBits: Int, private val extraBits: Int) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        return BetCoinsSubtitle(modifier, composer, ba.z_2.d(changedBits or 1), extraBits)
    }
}
