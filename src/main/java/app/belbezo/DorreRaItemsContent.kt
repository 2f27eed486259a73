/*
 * Renders one grid cell for a loaded template game as a card whose action starts the create flow
 * for that game.
 */
package app.belbezo

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.challenges.ui.ProfileCard
import com.syvalix.timepass.api.models.Property
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

class DorreRaItemsContent(
    @JvmField val pager: LazyPagingItems<DorreRa>,
    @JvmField val fragment: DorreRaFragment
) {

    /**
     * One "Try me" card for the template game at [index].
     */
    @Composable
    operator fun invoke(index: Int) {
        // Reading by index also lets the pager fetch more pages; a null result is a placeholder
        // not yet loaded, and the cell then draws nothing.
        val dorreRa = pager[index]
        if (dorreRa != null) {
            val property: Property? = dorreRa.property
            val name = property?.name ?: ""
            val thumbnail = property?.thumbnail ?: ""
            ProfileCard(
                name = name,
                thumbnail = thumbnail,
                buttonLabel = "Try me",
                onActionClick = CreateMemeTemplatesAction(fragment, dorreRa),
            )
        }
    }
}
