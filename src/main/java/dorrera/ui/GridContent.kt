/*
 * Fills the option grid with a header item first, spanned by GridHeaderSpan and drawn by
 * OptionSheetComposables.gridHeader. It then adds one GridItemsContent entry per option, with
 * options.size as the item count.
 */
package dorrera.ui

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class GridContent(
    val screen: DorreRaEditorBottomSheet,
    val selectedId: String,
    val options: List<AvailableOptionItem>
) : Lambda<Unit>(1), Function1<g1.v0_2, Unit> {
    override fun invoke(gridScope: g1.v0_2) {
        val header = OptionSheetComposables.gridHeader
        dr.g_2.c(gridScope, null, GridHeaderSpan.INSTANCE, header, 5)
        val size = options.size
        val items = GridItemsContent(screen, selectedId, options)
        dr.g_2.d(gridScope, size, null, f2.a_2(807492667, items, true), 14)
    }
}
