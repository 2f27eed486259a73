/*
 * Forwards a stored h0_2 value to a on each SemanticsPropertyReceiver it is invoked with.
 */
package app.friends

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import e4.a
import e4.h0_2

class SemanticsBlock(val semantics: h0_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.a(semantics)
    }
}
