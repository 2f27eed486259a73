package app.ui.challenges

import androidx.paging.compose.LazyPagingItems

/**
 * Returns an action that refreshes the given paged list.
 */
fun ReloadAction(challenges: LazyPagingItems<out Any>): () -> Unit {
    // Refresh reloads the paged list from its first page and replaces the items already loaded.
    return { 
        challenges.refresh()
    }
}
