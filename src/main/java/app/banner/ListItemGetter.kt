package app.banner

// Reads the entry at the index and gives it no content type.
internal fun ListItemGetter(list: List<Any?>): Function1<Int, Any?> =
    { index -> list[index]; null }
