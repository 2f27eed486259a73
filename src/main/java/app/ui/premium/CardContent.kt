/*
 * Composable lambda: it casts p1 to the composer and, unless the p2 mask gives 2 while
 * composer.i() holds, calls ft.c_2.a with a SurfaceContent lambda built over viewModel.
 */
package app.ui.premium

// Wraps the surface content in the app theme.
class CardContent(@JvmField val viewModel: UiStateHolder) : uy.n_2(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.i_2
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            ft.c_2.a(false, null, f2.b_2.b(composer, -832243402, SurfaceContent(viewModel)), composer, 384, 3)
        }
        return Unit
    }
}
