/*
 * The body of a composable list item that shows LoadStateContent for the paging items' current
 * load state. Its action calls refresh on those same items through RefreshFunctionReference.
 */
package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile
import app.banner.LoadStateContentKt

class RefreshableItemContent(val pagingItems: x8.c_2<UserProfile>) : uy.n_2<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(itemScopeObject: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val itemScope = itemScopeObject as f1.b_2
        val composer = composerObject as x1.i_2
        val changed = (changedObject as Number).toInt()
        // Compose change flags: skip the item when nothing it reads has changed.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.K(itemScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            LoadStateContentKt.LoadStateContent(
                    a1.l1_2.a(itemScope, androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0f)),
                    pagingItems.e().a, null,
                    RefreshFunctionReference(0, pagingItems, x8.c_2::class.java, "refresh", "refresh()V", 0),
                    null, composer, 64, 20)
        }
        return Unit
    }
}
