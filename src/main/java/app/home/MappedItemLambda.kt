/*
 * Maps a position to the list's Int there, then through the function; an out-of-range index
 * throws.
 */
package app.home

class MappedItemLambda(private val list: List<Int>, function: ShimmerKeyLambda) : (Int) -> Any {
    private val function: (Int) -> Any = function

    override fun invoke(index: Int): Any {
        val item = list[index]
        return function(item)
    }
}
