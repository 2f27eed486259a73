package obrotor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import storeui.Button

/**
 * The body of the purchased-product sheet: the product's image filling the space given to it,
 * on [color], a packed ARGB Long (the decompiled Scaffold content lambda it was, restored as the
 * composable the sheet calls; the Scaffold's inner padding is not applied).
 */
@Composable
fun labeledButton(imageUrl: String, color: Long, onClick: () -> Unit) {
    // Type 0 selects the Button variant.
    Button(
        modifier = Modifier.fillMaxSize(1.0F),
        text = imageUrl,
        color = color,
        type = 0,
        onClick = onClick
    )
}
