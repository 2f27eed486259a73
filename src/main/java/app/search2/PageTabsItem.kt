/*
 * Draws the single chip tied to selection value 0, labelled with the second string of the first
 * page pair. It is selected when the selection value is 0. Tapping it while another value is
 * selected writes 0 into the view model's countState. It uses the same styling as the per-page
 * chips: primary colors when unselected, secondary when selected.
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

internal class PageTabsItem(
    private val pagesState: State<List<Pair<String, String>>>,
    private val pageIndexState: State<Int>,
    private val viewModel: SearchViewModel
) : @Composable LazyItemScope.() -> Unit {
   @Composable
   override  fun invoke(p1: LazyItemScope) {
        // pagesState is read on each composition, and the list must hold at least one pair,
        // otherwise indexing 0 throws.
        val title=pagesState.value[0].second
        val selected=pageIndexState.getSelectedIndex()==0
        // The border's selected flag reads pageIndexState.value directly, while the chip's own
        // selected flag uses getSelectedIndex().
        FilterChip(
            modifier = Modifier,
            selected =selected ,
            onClick = {
                if (pageIndexState.getSelectedIndex() != 0) {
                    // The write is skipped when 0 is already selected, so repeat taps cause no
                    // state change.
                    viewModel.countState.value = 0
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
                enabled = true, selected = pageIndexState.value == 0,
                borderWidth = 1.dp,
                selectedBorderWidth = 1.dp
            ),
        )
    }

}
