package svg.coroutines

/** Lowers a positive count by one; counts below one stay as they are. */
private object DecrementFunction : (Int) -> Int {
    /**
     * Stops at zero, so 1 becomes 0 and 0 stays 0; negative counts pass through unchanged.
     */
    override fun invoke(count: Int): Int = if (count >= 1) count - 1 else count
}
