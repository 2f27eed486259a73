/*
 * Gives a lazy grid item a span equal to the grid's full line, so the item takes a whole row
 * whatever the column count.
 */
package app.leaderboard2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemKeyProvider : Function1<LazyGridItemSpanScope, GridItemSpan> {

    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(p1.maxLineSpan)
    }

    companion object {

        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = ItemKeyProvider()
    }
}
