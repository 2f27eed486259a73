/*
 * Fills the top bar's action slot with one v1.d2_2.b element showing
 * TopBarComposables.navigationIcon. It runs DismissDialogAction2(host), which dismisses the host
 * dialog when one exists.
 */
package dorrera.ui

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class TopBarContent(
    val host: MemeImageSelectionFragment
) : Lambda<Unit>(3), Function3<e1.k1_2, x1.i_2, Int, Unit> {
    override fun invoke(barScope: e1.k1_2, composer: x1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            v1.d2_2.b(DismissDialogAction2(host), null, false, null, null, TopBarComposables.navigationIcon, composer, 196608, 30)
        }
    }
}
