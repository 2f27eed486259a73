/*
 * Creates a lazy-list item that shows the no-results message for the current search text, centered
 * in the full row width below a 30 dp top gap.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

/**
 * Reading query.value inside the lambda makes the message use the query's value at composition
 * time, not its value when this was built.
 */
fun NoResultsItem(query: State<String>): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.no_results_for,
            query.value,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        color = AppTheme.colors.primary,
    )
}
