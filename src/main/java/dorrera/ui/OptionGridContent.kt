/*
 * Hosts the option picker as a three-column vertical grid that fills its space over the theme
 * background. It is padded first by the scaffold's inner padding and then by 16 dp.
 * LazyGridContent produces the grid's rows from the sheet state, the fixed options, the pager and
 * the selection.
 */
package dorrera.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.LocalTimepassColorScheme
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem

class OptionGridContent(
    private val option: MemeSheetState,
    private val options: List<AvailableOptionItem>,
    private val pager: LazyPagingItems<String>,
    selected: MutableState<String>,
) {
    /**
     * The selection arrives as MutableState but is kept only as a read-only State, so nothing here
     * can change it through this reference.
     */
    private val selected: State<String> = selected

    @Composable
    fun invoke(innerPadding: PaddingValues) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize()
                .background(color = LocalTimepassColorScheme.current.background, shape = RectangleShape)
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            LazyGridContent(option, options, pager, selected).invoke(this)
        }
    }
}
