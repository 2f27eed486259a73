package app.belbezo.ui

/**
 * Triggers a refresh of the paging items.
 */
class PagerRefreshAction(private val receiver: x8.c_2<*>) : Function0<Unit> {
    override fun invoke(): Unit = receiver.f()
}
