package app.friends

import androidx.compose.foundation.background
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * A label centred between two thin dividers that fill the rest of the width, as a section heading
 * (a date over a list of requests or notifications).
 */
@Composable
fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    color: Color = Color.Transparent,
) {
    // Both dividers share this thickness and color so the label sits between matching lines.
    val dividerThickness = 0.5.dp
    val dividerColor = AppTheme.colors.dividerColor
    ConstraintLayout(
        modifier = modifier
            .background(
                color = color,
                shape = RectangleShape,
            ),
    ) {
        val (divider1, text, divider2) = createRefs()
        // Divider from the parent's start up to the label
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider1) {
                // Starts at the parent's start edge and ends 10 short of the label's start,
                // leaving a gap beside the text.
                start.linkTo(parent.start)
                end.linkTo(text.start, margin = 10.dp)
                centerVerticallyTo(parent)
                // Fills the width left between its anchors rather than its own measured width.
                width = Dimension.fillToConstraints
            },
            thickness = dividerThickness,
            color = dividerColor,
        )
        Text(
            modifier = Modifier.constrainAs(text, CenterConstraint),
            text = label,
            color = AppTheme.colors.onBackground,
            fontFamily = Typefaces.satoshiFontFamily,
            style = AppTheme.typography.label1Medium,
        )
        // Divider from the label up to the parent's end
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider2) {
                // Mirrors the first divider: begins 10 after the label's end and runs to the
                // parent's end.
                start.linkTo(text.end, margin = 10.dp)
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            },
            thickness = dividerThickness,
            color = dividerColor,
        )
    }
}
