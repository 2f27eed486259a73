/*
 * Passes each b0_2 it receives to e4.j0_2.a together with the stored h0_2 value.
 */
package app.ui.premium

import e4.h0_2
import l3.b0_2

class SemanticsApplier(private val theme: h0_2): (b0_2) -> Unit {
    override fun invoke(it: b0_2) {
        e4.j0_2.a(it,theme)
    }
}
