package ui.leaderboard

class RetryFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : uy.j_2(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * Calls retry on the bound paging items held as the receiver.
     */
    override fun invoke() {
        (b as x8.c_2<*>).g()
    }
}
