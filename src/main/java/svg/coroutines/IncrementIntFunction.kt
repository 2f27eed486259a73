/*
 * Function object that returns its integer argument plus one.
 */
package svg.coroutines

object IncrementIntFunction : (Int) -> Int {
    override fun invoke(input: Int) = input + 1
}
