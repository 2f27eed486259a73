/*
 * Draws a pill-shaped "create" label with an icon pinned over its top-right corner, as children of
 * a ConstraintLayout scope passed in by the caller. invoke() must be called inside that
 * ConstraintLayout's content, because the references it creates belong to that scope. Tapping the
 * label runs onCreateClick.
 */
package app.memes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors

internal class CreateGameButtonContent(
    private val host: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val buttonShape: RoundedCornerShape,
    private val onCreateClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        with(host) {
            val (textRef, iconRef) = createRefs()

            Text(
                text = stringResource(R.string.create),
                modifier = Modifier
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                    }
                    .padding(horizontal = 16.dp)
                    .border(2.dp, TimepassColors.lavenderGray, buttonShape)
                    .clip(buttonShape)
                    .background(Color.White, buttonShape)
                    .clickable { onCreateClick() }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = TimepassColors.lavenderGray,
                fontSize = 14.sp,
                maxLines = 1,
                style = AppTheme.typography.bodyRegular,
            )
            Image(
                painter = painterResource(R.drawable.ic_create_game),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    // The text's bounds include the outer 16dp margin, so aligning top and end to
                    // them places the icon at the label's top-right.
                    top.linkTo(textRef.top)
                    end.linkTo(textRef.end)
                },
            )
        }
    }
}
