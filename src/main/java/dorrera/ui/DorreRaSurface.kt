/*
 * Wraps DorreRaScreenContent2 for the same screen in AppThemes.AppTheme, passing false and null as
 * its first two arguments. The same 0xb check as the content decides whether the composer.E() path
 * is taken.
 */
package dorrera.ui

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.AppThemes

class DorreRaSurface(
    val screen: DorreRaEditorBottomSheet
) : Lambda<Unit>(2), Function2<x1.i_2, Int, Unit> {
    override fun invoke(composer: x1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            AppThemes.AppTheme(
                false,
                null,
                f2.b_2.b(composer, -567924683, DorreRaScreenContent2(screen)),
                composer,
                384,
                3
            )
        }
    }
}
