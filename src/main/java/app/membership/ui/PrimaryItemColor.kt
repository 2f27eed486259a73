package app.membership.ui

import g1.GridItemSpan
import g1.LazyGridItemSpanScope
import li.d_2

object PrimaryItemColor : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The span is computed from the scope's a() value through d_2.g.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = d_2.g(item.a())
}
