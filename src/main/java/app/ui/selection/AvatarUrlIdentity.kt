package app.ui.selection

// The avatar URL itself serves as the stable item key.
internal object AvatarUrlIdentity : (Int, String) -> Any {
    /**
     * Ignores the index so the key depends on the URL alone.
     */
    override fun invoke(index: Int, url: String): Any = url
}
