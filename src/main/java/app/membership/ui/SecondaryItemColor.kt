package app.membership.ui

import g1.GridItemSpan
import g1.LazyGridItemSpanScope
import li.d_2

object SecondaryItemColor : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Same span rule as PrimaryItemColor, computed from item.a().
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = d_2.g(item.a())
}
