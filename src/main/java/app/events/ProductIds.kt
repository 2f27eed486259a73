package app.events

/**
 * Product ids used for in-game purchases.
 */
object ProductIds {
    val productIds = listOf(
        52001,
        52002,
        52003,
        52004,
        52005
    )
}
