/*
 * Passes a list scope, with LoadStateComposables.loadingItem, null and 3, to a_2.e. As an object,
 * it keeps no state of its own.
 */
package app.ui.notifications

import app.compose.lazy.ListScope
import com.ironsource.adapters.ironsource.a_2

object LoadStateItemBuilder : Function1<ListScope, Unit> {

    override fun invoke(scope: ListScope) {
        val content = LoadStateComposables.loadingItem
        a_2.e(scope, null, content, 3)
    }
}
