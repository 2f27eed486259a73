/*
 * Draws a loading placeholder for a friend row from blocks painted in the theme background colour,
 * each placed by a constraint block passed to constrainAs. The row's block is built from the
 * button's ref, so both refs come from one createRefs call. The visible flag changes only the
 * label's opacity.
 */
package app.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * Skeleton version of a friend row, the body of SelectableCard's ConstraintLayout: grey blocks
 * stand in for the avatar and text, and a button is pinned to the bottom. The row always ends
 * where the button begins.
 */
@Composable
fun ConstraintLayoutScope.PlaceholderContent(visible: Boolean) {
    val (rowRef, buttonRef) = createRefs()
    // One radius of 6 rounds both text bars and the button box, so their corners match.
    val cornerRadius = 6.dp
    // remember keyed on buttonRef keeps the same constraint block across recompositions and builds
    // a new one only when the ref changes.
    Row(
        modifier = Modifier
            .constrainAs(rowRef, remember(buttonRef) { AnchorConstraintBlock(buttonRef) })
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(50.dp).clip(CircleShape).background(AppTheme.colors.background, RectangleShape))
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            // An empty Text with a 16 sp font still takes one line's height, so its clipped
            // background shows as a bar across the full column width.
            Text(
                "",
                Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(cornerRadius))
                    .background(AppTheme.colors.background, RectangleShape),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
                maxLines = 1,
            )
            // The second bar takes 0.3 of the width, so in a 200 dp column it is 60 dp long.
            Text(
                "",
                Modifier.fillMaxWidth(0.3f).clip(RoundedCornerShape(cornerRadius))
                    .background(AppTheme.colors.background, RectangleShape),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Typefaces.satoshiFontFamily,
                maxLines = 1,
            )
        }
    }
    Box(
        modifier = Modifier
            .constrainAs(buttonRef, TopConstraintBlock)
            .clip(RoundedCornerShape(cornerRadius))
            .background(AppTheme.colors.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Alpha 0 hides the label but keeps its 60 dp width, so the box keeps its size when
        // visible is false.
        Text(
            "",
            Modifier.width(60.dp).alpha(if (visible) 1.0f else 0.0f).clip(RoundedCornerShape(cornerRadius)),
            style = AppTheme.typography.label1Medium,
        )
    }
}
