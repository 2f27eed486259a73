/*
 * Calls theme.c with 8 and then the wrapped content with 6 on the given composer, except when
 * changed masked with 0xb equals 2 and composer.i() is true, where only composer.E() runs.
 */
package app.ui.premium

import e4.h0_2
import x1.i_2

class ThemedContent(private val theme: h0_2,private val content: f2.a_2) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        when ((0xb and changed) != 2 || !composer.i()) {
            true -> {
                theme.c(composer, 8)
                content.invoke(composer, 6)
            }
            false -> composer.E()
        }
    }
}
