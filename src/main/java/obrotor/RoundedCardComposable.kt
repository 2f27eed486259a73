package obrotor

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The card at the bottom of the purchased-product sheet, holding [content] (the decompiled lambda
 * class it was, restored as the composable the sheet calls).
 */
@Composable
fun bottomCard(content: @Composable () -> Unit) {
    // Only the top corners are rounded at 50dp; the bottom stays square, as for a sheet anchored
    // to the screen's bottom edge.
    Card(
        shape = RoundedCornerShape(50.dp, 50.dp, 0.dp, 0.dp),
        colors = CardDefaults.cardColors(
            containerColor = scrimColor,
            contentColor = Color.White
        ),
        content = CardContentLambda(content)
    )
}
