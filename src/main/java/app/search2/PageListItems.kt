/*
 * Draws one filter chip per page position, labelled with the second string of that page pair. Chip
 * positions are offset by one from the selection value, so a selection value of 0 matches no chip
 * here. Tapping an unselected chip writes its value into the view model's countState.
 */
package app.search2

import a3.dp
import a3.sp
import androidx.compose.ui.Modifier
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import f1.LazyItemScope
import hy.Pair
import l1.CircleShape
import v1.FilterChip
import v1.FilterChipDefaults
import v1.MaterialTheme
import v1.Text
import x1.Composable
import x1.State

internal class PageListItems(
    private val pages: List<Pair<String, String>>,
    private val pageIndexState: State<Int>,
    private val viewModel: SearchViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
   @Composable
   override  fun invoke(p1: LazyItemScope, p2: Int) {
        val title = pages[p2].second
        // Position p2 is selected when the selection value is p2 + 1; for example, the first chip
        // (p2 = 0) is selected at value 1.
        val selected = (p2 + 1) == pageIndexState.getSelectedIndex()
        // Unselected chips use primary colors with a tertiary border; selected chips switch to a
        // secondary container and a secondary border. The border's selected flag reads
        // pageIndexState.value directly rather than getSelectedIndex().
        FilterChip(
            modifier = Modifier,
            selected = selected,
            onClick = {
                if (p2 + 1 != pageIndexState.getSelectedIndex()) {
                    // The value is written only when it changes, so tapping the chip that is
                    // already selected does nothing.
                    viewModel.countState.value = p2 + 1
                }
            },
            label = {

                    Text(
                        title,
                        fontSize = 18.sp
                    )

            },
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.primary,
                labelColor = MaterialTheme.colorScheme.onPrimary,
                selectedContainerColor = MaterialTheme.colorScheme.secondary,
                selectedLabelColor = q2.w_2.b
            ),
            leadingIcon = null,
            trailingIcon = null,
            shape = CircleShape,
            border = FilterChipDefaults.filterChipBorder(
                selectedBorderColor = MaterialTheme.colorScheme.secondary,
                borderColor = MaterialTheme.colorScheme.tertiary,
                enabled = true, selected = (p2 + 1) == pageIndexState.value,
                borderWidth = 1.dp,
                selectedBorderWidth = 1.dp
            ),
        )
    }
}
