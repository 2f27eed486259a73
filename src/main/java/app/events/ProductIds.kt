package app.events

/**
 * The ports that the local game file server tries, in order.
 */
object ProductIds {
    val ports = listOf(
        52001,
        52002,
        52003,
        52004,
        52005
    )
}
