package app.faq

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState

/** The FAQ list's items: one card per question of the FAQ shown. */
class LazyListBuilder(
    val model: FaqsFragment,
    val faqsState: MutableIntState
) : (LazyListScope) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        val model = this.model
        // Keys are copied into a list once, so index, key and content lookups all use the same
        // order.
        val items = model.currentFaqs.keys.toList()
        // Keyed by position: a question's key is its index.
        lazyListScope.items(
            count = items.size,
            key = IndexedItemContent(FirstIntSelector, items),
            contentType = ItemTypeLookup(items),
        ) { index ->
            TabItemContent(items, model, faqsState)(index)
        }
    }
}
