package app.ui.lobby

import theme.ThemeContentKt

/**
 * Wraps the game mode content in the app theme.
 */
class ScreenContent(val sheet: GameModeBottomSheet) : uy.n_2<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as x1.i_2
        // Flags equal to 2 mean nothing changed, so the theme is skipped when the composer allows
        // it.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            ThemeContentKt.ThemeContent(false, null, f2.b_2.b(composer, -275944311, GameModeScreenContent(sheet)),
                    composer, 384, 3)
        }
        return Unit
    }
}
