package app.belbezo.ui

/**
 * Retries the failed load of the paging items.
 */
class PagerRetryAction(private val receiver: x8.c_2<*>) : Function0<Unit> {
    override fun invoke(): Unit = receiver.g()
}
