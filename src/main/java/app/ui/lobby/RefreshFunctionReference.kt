package app.ui.lobby

/**
 * Calls refresh() on the bound paging items, which are held in the receiver field b.
 */
class RefreshFunctionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : uy.j_2(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        (b as x8.c_2<*>).f()
        return Unit
    }
}
