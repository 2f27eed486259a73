/*
 * Draws a 24.dp circular toggle that reports the inverted checked value on tap and shows an icon
 * only while checked.
 */
package app.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ToggleSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The outer fill switches between two colours by checked, though the inner 24.dp circle is the
    // same size and covers it.
    val trackColor = if (checked) Color.h else Color.j

    Box(
        modifier = modifier
            .size(24.dp)
            .background(trackColor, CircleShape)
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(Color.j, CircleShape)
                .border(2.dp, if (checked) Color.e else Color.b, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Unchecked draws just the bordered circle; checked adds the icon on a filled circular
            // background.
            if (checked) {
                Icon(
                    r1.c_2.a(),
                    null,
                    modifier = Modifier.background(Color.e, CircleShape),
                    tint = Color(0xFF0077FF)
                )
            }
        }
    }
}
