/*
 * A semantics lambda that forwards its receiver and the stored label to j0_2.a.
 */
package app.faq

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import e4.h0_2
import e4.j0_2

class SemanticsBlock(
    private val label: h0_2
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        j0_2.a(p1, label)
    }
}
