/*
 * Shows the previously used items under a top bar. The paged flow is collected as lazy paging
 * items and the stored user input for the step as state; both go to the list along with the cached
 * options.
 */
package dorrera.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.paging.compose.collectAsLazyPagingItems
import dorrera.ui.MemeImageSelectionFragment

@Composable
internal fun PreviouslyUsedContent(sheetState: MemeImageSelectionFragment) {
    val items = sheetState.previouslyUsedItems.collectAsLazyPagingItems()
    val cachedOptionItems = sheetState.viewModel.availableOptions
    val galleryOpen = sheetState.viewModel.getUserInputFlow(sheetState.stepNumber, "").collectAsState()

    Scaffold(
        topBar = { PreviouslyUsedTopBar(sheetState) },
    ) { innerPadding ->
        PreviouslyUsedList(
            sheetState = sheetState,
            cachedOptionItems = cachedOptionItems,
            previouslyUsedItems = items,
            isGalleryOpen = galleryOpen,
            innerPadding = innerPadding,
        )
    }
}
