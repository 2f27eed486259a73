/*
 * Draws an "or" label centered in its parent. Two dividers sit on either side of it. Each fills
 * the space from a parent edge to 8 dp of the label, using StartRowConstraints, CenterConstraints
 * and EndRowConstraints. Each divider's own color is transparent, so the visible line is its
 * gradient background: dusty blue beside the label, fading out toward the edge.
 */
package app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors

/**
 * ConstrainedRows - Shows an "or" label between two gradient dividers.
 *
 * Each divider fades from transparent towards the label.
 */
@Composable
fun ConstrainedRows(modifier: Modifier = Modifier) {
    // The divider constraint objects are remembered and keyed on labelRef, so recomposition reuses
    // them until that reference changes. The label's measured width decides how much space each
    // fillToConstraints divider gets.
    ConstraintLayout(
        modifier = modifier,
        content = {
            val (leftDividerRef, labelRef, rightDividerRef) = createRefs()
            
            // Left Divider
            Divider(
                modifier = Modifier
                    .constrainAs(leftDividerRef, remember(labelRef) { StartRowConstraints(labelRef) })
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Transparent, TimepassColors.dustyBlue),
                        ),
                    ),
                color = Color.Transparent,
            )
            
            // Center Text
            Text(
                "or",
                modifier = Modifier.constrainAs(labelRef, CenterConstraints.INSTANCE),
                style = AppTheme.typography.label2Regular,
            )
            
            // Right Divider
            Divider(
                modifier = Modifier
                    .constrainAs(rightDividerRef, remember(labelRef) { EndRowConstraints(labelRef) })
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(TimepassColors.dustyBlue, Color.Transparent),
                        ),
                    ),
                color = Color.Transparent,
            )
        },
    )
}
