package app.banner

// Keys each list entry by its position.
internal object IndexSelector : Function2<Int, AppShareData, Int> {
    /**
     * Keys change when entries are inserted, removed or reordered.
     */
    override fun invoke(index: Int, item: AppShareData): Int = index
}
