package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Grid footer showing the append load state, with retry wired to the paging items.
 */
class AppendLoaderItem(private val pagingItems: x8.c_2<Meme>) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, changed: Int) {
        // When the scope bits are unset, asks the composer whether the scope changed and marks it
        // as changed (4) or unchanged (2).
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LoadStateContent(d0.u_2.d(itemScope, androidx.compose.foundation.layout.g_2.e(Modifier, 1f)), pagingItems.e().c, null, PagerRetryAction(pagingItems), null, composer, 64, 20)
        }
    }
}
