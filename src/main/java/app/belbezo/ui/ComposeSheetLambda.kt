package app.belbezo.ui

import v1.y5_2

/**
 * Composable body that wraps the category games content in a surface left at its default
 * arguments.
 */
internal class ComposeSheetLambda(
    private val state: BelbeZoFragment,
) : (x1.i_2, Int) -> Unit {
    override fun invoke(composer: x1.i_2, int: Int) {
        if ((int and 0xb) == 2 && composer.i()) {
            composer.E()
            return
        }

        // The final 127 marks the first seven arguments as defaults, so the null and zero values
        // are ignored.
        y5_2.a(
            null,
            null,
            0L,
            0L,
            0.0f,
            0.0f,
            null,
            f2.b_2.b(composer, -832673778, CategoryGamesContent(state)),
            composer,
            12582912,
            127,
        )
    }
}
