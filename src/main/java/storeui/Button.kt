/*
 * Draws a clickable box with its content centred, filled with the given colour; type 0 hands text
 * to Coil's AsyncImage as the image model, and any other value prints it.
 */
package storeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage

/**
 * A tappable panel on [color] (a packed ARGB Long). Type 0, which the purchased-product sheet
 * uses, shows [text] as the URL of an image; any other type shows it as text.
 */
@Composable
fun Button(modifier: Modifier, text: String, color: Long, type: Int, onClick: () -> Unit) {
    // Color(Long) reads the low 32 bits as ARGB. For example, 0xFF000000 is opaque black and
    // 0x00000000 is fully transparent. The whole box is the tap target.
    Box(modifier = modifier.background(Color(color)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        if (type == 0) AsyncImage(model = text, contentDescription = null) else Text(text)
    }
}
