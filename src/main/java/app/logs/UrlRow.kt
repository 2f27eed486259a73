/*
 * Places the URL and its copy button on one line in the caller's ConstraintLayout, with the button
 * pinned to the end. Tapping the button sends the URL to onCopy labelled "URL".
 */
package app.logs

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
fun UrlRow(
    state: ConstraintLayoutScope,
    url: String,
    onCopy: (String, String) -> Unit,
) {
    with(state) {
        val (count, divider) = createRefs()

        Text(
            text = url,
            modifier = Modifier.constrainAs(count) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // Ending the text at the button's start with fillToConstraints gives it only the
                // width beside the button. A long URL is then cut with an ellipsis instead of
                // pushing the button off.
                end.linkTo(divider.start)
                width = Dimension.fillToConstraints
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        IconButton(
            modifier = Modifier.constrainAs(divider) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            onClick = { onCopy(url, "URL") },
            content = {
                IconF(eCopy, contentDescription = null)
            }
        )
    }
}
