package app.invitefriends

class PagerRefresher(private val pager: x8.c_2) : () -> Unit {
    /**
     * Delegates straight to the pager; this wrapper only adapts it to a plain callback.
     */
    override fun invoke() {
        pager.f()
    }

}
