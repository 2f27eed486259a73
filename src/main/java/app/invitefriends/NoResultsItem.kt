/*
 * Shows a single full-width list row saying that the current query returned no results.
 */
package app.invitefriends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun LazyItemScope.NoResultsItem(
    modifier: Modifier,
    query: State<String>
) {

    // This local val named Modifier hides the Compose Modifier companion inside this function. It
    // extends the caller's modifier with full width, height that wraps the content, and 12dp
    // vertical padding.
    val Modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(vertical = 12.dp)
    val colors = AppTheme.colors
    // query.value is read during composition and formatted into the no_results_for string, so the
    // message updates as the query changes.
    Text(
        text = stringResource(
            id = R.string.no_results_for,
            query.value
        ),
        modifier = Modifier,
        color = colors.onBackground,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Typefaces.satoshiFontFamily
    )

}
