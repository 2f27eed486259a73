package app.faq

import f1.h0_2
import iy.x_2
import x1.h1_2

class LazyListBuilder(
    val model: FaqsFragment,
    val faqsState: h1_2
) : uy.n_2<Unit>(1), Function1<h0_2, Unit> {

    override fun invoke(
        lazyListScope: h0_2
    ) {
        val model = this.model
        // Keys are copied into a list once, so index, key and content lookups all use the same
        // order.
        val items = x_2.G0(model.currentFaqs.keys)
        val size = items.size
        // With no key factory the list falls back to position-based keys.
        val key = ItemKeyFactory.instance?.let { IndexedItemContent(it, items) }
        val contentType = ItemTypeLookup(items)
        val itemContent = TabItemContent(items, model, faqsState)
        lazyListScope.c(size, key, contentType, f2.a_2(-1091073711, itemContent, true))
    }
}
