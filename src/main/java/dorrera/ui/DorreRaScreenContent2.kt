/*
 * Builds the editor's main layout from the view model. It reads the observed selection id and the
 * option list and passes both to the bottom bar and the grid content, while the top bar gets only
 * the screen.
 */
package dorrera.ui

import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class DorreRaScreenContent2(
    val screen: DorreRaEditorBottomSheet
) : Lambda<Unit>(2), Function2<x1.i_2, Int, Unit> {
    override fun invoke(composer: x1.i_2, changed: Int) {
        // Example: changed = 2 gives 2 and 0xb = 2, so composer.E() runs when composer.i() is
        // true. changed = 3 gives 3 and 0xb = 3, so the layout is built.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val selectedId = a2_2.m(
                (screen.viewModelLazy.value as DorreRaViewModel).observeSelection(screen.selectionKey, ""), composer
            ).value as String
            val options: List<AvailableOptionItem> = (screen.viewModelLazy.value as DorreRaViewModel).availableOptions
            v1.q4_2.b(
                null,
                f2.b_2.b(composer, -278813967, EditorTopBar(screen)),
                f2.b_2.b(composer, 2084196048, EditorBottomBar(screen, selectedId, options)),
                null,
                null,
                0,
                0L,
                0L,
                null,
                f2.b_2.b(composer, -1390810938, ScaffoldContent(screen, selectedId, options)),
                composer,
                805306800,
                505
            )
        }
    }
}
