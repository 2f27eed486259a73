/*
 * Runs theme.c before content on the same composer; if changed and 0xb equals 2 while composer.i()
 * returns true, composer.E() runs instead, e.g. for changed = 6.
 */
package app.ui.premium

import e4.h0_2
import x1.i_2

class ThemedContentHost(private val theme: h0_2, private val content: f2.a_2) : (i_2, Int) -> Unit{
    override fun invoke(composer: i_2, changed: Int) {
        when ((changed and 0xb) != 2 || !composer.i()) {
            true -> {
                theme.c(composer, 8)
                content.invoke(composer, 6)
            }
            false -> composer.E()
        }
    }
}
