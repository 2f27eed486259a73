package app.faq

import v1.j1_2
import v1.k1_2
import v1.y5_2

class FaqScaffold(
    val model: FaqsFragment
) : uy.n_2<Unit>(2), Function2<x1.i_2, Int, Unit> {

    override fun invoke(
        composer: x1.i_2,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // Fills the screen and uses the theme's background colour from the colour scheme
            // local; the FAQ screen is the scaffold content.
            y5_2.a(
                androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.e_2.a_2.b, 1.0f),
                null,
                (composer.I(k1_2.a_5) as j1_2).n,
                0L,
                0.0f,
                0.0f,
                null,
                f2.b_2.b(composer, -299882678, FaqScreenContent(model)),
                composer,
                12582918,
                122
            )
        }
    }
}
