/*
 * Maps each item to a b_2 built by passing the item's b() value through d_2.g.
 */
package app.belbezo.ui

import g1.b_2
import g1.f0_2
import li.d_2

val MemeItemSizeLambda: (f0_2) -> b_2 = { item ->
    b_2(d_2.g(item.b()))
}
