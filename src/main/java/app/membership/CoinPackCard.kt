/*
 * Draws the layout of an empty card inside a column. A square area holds a centered circle, and a
 * bar sits below it. Both shapes are filled with the theme background colour, so anything drawn
 * behind the column shows only around them.
 */
package app.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * The first box takes the full width and the same height. For a card 160 dp wide it is 160 by 160
 * dp, and the 52 dp bar adds to the total height.
 */
val CardContent : @Composable ColumnScope.() -> Unit =  {
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .aspectRatio(1.0f, false),
        contentAlignment = Alignment.Center
    ) {
        // Half the width, made square, then clipped to a circle. At a 160 dp width this gives an
        // 80 dp disc in the center of the square.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .aspectRatio(1.0f, false)
                .clip(CircleShape)
                .background(AppTheme.colors.background)
        )
    }

    Box(modifier = Modifier
        .fillMaxWidth(1.0f)
        .height(52.dp)
        .background(AppTheme.colors.background)
       )
}
