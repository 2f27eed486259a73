package app.home

import f1.b_2
import app.gamelist.GameRowSection
import kotlin.jvm.internal.Lambda
import x1.i_2

/**
 * Draws one shimmer row per placeholder slot while the category list loads.
 */
class LoadStatePlaceholderItem(
    val placeholders: List<*>,
    val modifier: androidx.compose.ui.e_2
) : Lambda<Unit>(4), Function4<b_2, Int, i_2, Int, Unit> {

    override fun invoke(scope: b_2, index: Int, composer: i_2, changed: Int) {
        // Fold whether scope and index changed into the recomposition flags
        val dirty: Int
        if ((changed and 0xe) == 0) {
            // The scope bit is 4 if the scope changed and 2 if not, unless the caller already
            // supplied it.
            dirty = (if (composer.K(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Skipping needs both scope and index to be unchanged, giving 146 after the 0x2db mask,
        // and the composer must allow it.
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x2db) == 146 &&
            composer.i()
        ) {
            composer.E()
        } else {
            (placeholders[index] as Number).toInt()
            // The index value is read but unused; every slot draws the same shimmer.
            GameRowSection.shimmer(modifier, null, composer, 0, 2)
        }
    }
}
