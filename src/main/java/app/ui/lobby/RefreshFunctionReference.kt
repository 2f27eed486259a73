package app.ui.lobby

/**
 * Calls refresh() on the bound paging items, which are held as the bound receiver.
 */
class RefreshFunctionReference(
    arity: Int,
    private val boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        (boundReceiver as androidx.paging.compose.LazyPagingItems<*>).refresh()
        return Unit
    }
}
