/*
 * Two-argument composable lambda: it casts p1 to the composer and, unless the p2 mask gives 2
 * while composer.i() holds, calls y5_2.a with fixed zero and null arguments and an
 * ExpandableDescriptionContent lambda built over viewModel.
 */
package app.ui.premium

import v1.y5_2

// Default surface around the expandable description.
class SurfaceContent(@JvmField val viewModel: UiStateHolder) : uy.n_2(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.i_2
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            y5_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                f2.b_2.b(composer, -1317630383, ExpandableDescriptionContent(viewModel)),
                composer, 12582912, 127,
            )
        }
        return Unit
    }
}
