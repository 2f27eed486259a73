package app.home

import f1.h0_2
import kotlin.jvm.internal.Lambda

/**
 * Fills the loading slot for categories with a fixed set of shimmer rows.
 */
class LoadStateLazyListBuilder(
    val modifier: androidx.compose.ui.e_2
) : Lambda<Unit>(1), Function1<h0_2, Unit> {

    override fun invoke(lazyList: h0_2) {
        // The range 1..3 gives three placeholders, with the values 1, 2 and 3 used as keys through
        // ShimmerKeyLambda.
        val list = iy.x_2.G0(az.i_2(1, 3, 1))
        lazyList.c(
            list.size,
            null,
            MappedItemLambda(
                list,
                ShimmerKeyLambda
            ),
            f2.a_2(
                -632812321,
                LoadStatePlaceholderItem(
                    list,
                    modifier
                ),
                true
            )
        )
    }

}
