/*
 * Draws one centred line of text saying there are no results for the current query, coloured with
 * the theme's onBackground colour.
 */
package app.friends.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import com.syvalix.timepass.R
import app.theme.tokens.LocalTimepassColors as LocalColorScheme

class NoResultsItem(private val query: State<String>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillMaxWidth makes the item span the row, and wrapContentWidth then shrinks the text to
        // its natural width and centres it in that row.
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
        // The query State is read here, so the item recomposes when the query changes and the
        // message shows the latest text.
        val text = stringResource(R.string.no_results_for, this.query.value)
        val colorScheme = LocalColorScheme.current
        Text(
            text = text,
            modifier = modifier,
            color = colorScheme.onBackground
        )
    }
}
