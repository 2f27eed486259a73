/*
 * Lazy-list item content that tells the user a search found nothing and repeats the current query
 * text in the message.
 */
package app.invitefriends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.Typefaces
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import com.syvalix.timepass.R

/**
 * The query is held as State, and query.value is read inside invoke, so the message follows the
 * state's latest value.
 */
class EmptyResultsContent(
    private val modifier: Modifier,
    private val query: State<String>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val colors = LocalColors.current
        // Background comes before padding in the chain, so the 12.dp vertical padding sits inside
        // the filled band that spans the full width.
        Text(
            modifier = modifier
                .background(
                    color = colors.background,
                    shape = RectangleShape
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 12.dp),
            text = stringResource(R.string.no_results_for, query.value),
            color = colors.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
