/*
 * Draws a column of title and subtitle text inside a ConstraintLayout scope supplied by the
 * caller. Below the column sits a fixed-width invite text button, anchored to the bottom centre.
 * The column's bottom is linked to the button's top, so the text takes whatever height is left
 * above the button. Pressing the button runs the dismiss callback and then opens an SMS composer
 * addressed to the subtitle text. Colours and fonts come from the app theme tokens.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.tokens.TimepassColors as AppColors
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.Typefaces

class ContentComposable(
    private val state: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val spacing: DpSize,
    private val title: String,
    private val subtitle: String,
    private val onDismissAction: () -> Unit,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // Both references are created from the same scope that the constrainAs modifiers below
        // use, so the links between the column and the button resolve.
        val (titleRef, buttonRef) = state.createRefs()
        // Text column sits above the invite button
        val titleConstraints = remember(buttonRef) { ConstrainLinksLambda(buttonRef) }
        // with(state) brings the scope's constrainAs extension into reach for the column's
        // modifier.
        Column(modifier = with(state) { Modifier.constrainAs(titleRef, titleConstraints) }) {
            Text(
                text = title,
                color = LocalColorScheme.current.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.satoshiFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A 10 dp gap separates the single-line, ellipsised title from the subtitle, whose
            // line count is not limited.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = subtitle,
                color = LocalColorScheme.current.onBackgroundVariant,
                fontSize = 13.sp,
                fontFamily = Typefaces.satoshiFontFamily
            )
        }
        // The click action passes the subtitle as the SMS recipient. The button's width comes from
        // spacing.width, and its bottom-centre placement comes from ConstrainEndLambda.
        TextButton(
            onClick = SendSmsAction(onDismissAction, context, subtitle),
            modifier = with(state) { Modifier.width(spacing.width).constrainAs(buttonRef, ConstrainEndLambda) },
            colors = ButtonDefaults.buttonColors(contentColor = AppColors.pureBlue),
            content = InviteButtons.inviteButtonContent
        )
    }
}
