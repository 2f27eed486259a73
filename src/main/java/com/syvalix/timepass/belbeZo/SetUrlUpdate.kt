/*
 * Sets one index's URL in a given mutable map, replacing any URL already there.
 */
package com.syvalix.timepass.belbeZo

import kotlin.Unit

class SetUrlUpdate(
    private val index: Int,
    private val url: String
) : (MutableMap<Int, String>) -> Unit {
    override fun invoke(data: MutableMap<Int, String>) {
        data[index] = url
    }
}
