/*
 * Shows screen.selectionTitle as text through v1.s7_2.b, with the other arguments left at zero or
 * null. The 0xb check decides whether composer.E() runs instead.
 */
package dorrera.ui

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TitleText(
    val screen: MemeImageSelectionFragment
) : Lambda<Unit>(2), Function2<x1.i_2, Int, Unit> {
    override fun invoke(composer: x1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            v1.s7_2.b(screen.selectionTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
        }
    }
}
