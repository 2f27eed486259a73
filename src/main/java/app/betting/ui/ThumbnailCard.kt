/*
 * Draws a compact card that pairs a small image with an optional bold title in one horizontal row.
 * The caller passes any image source Coil can load, and the card's size comes from the given
 * modifier plus its content.
 */
package app.betting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Shape
import app.theme.tokens.Typefaces
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun ThumbnailCard(
    modifier: Modifier = Modifier,
    thumbnail: Any,
    title: String?,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // The container colour is ARGB, so its 0x99 alpha byte leaves the card partly see-through,
    // while text inside defaults to black.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = Color(0x99FEF7E6),
            contentColor = Color.Black,
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The request is built with the local context so Coil can resolve resources, and
            // FillBounds stretches the image to fill the fixed 36 dp square without keeping its
            // aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(thumbnail)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(
                    36.dp
                ),
                contentScale = ContentScale.FillBounds,
            )

            // With a null title the row holds only the image, so the card shrinks to the
            // thumbnail.
            if (title != null) {
                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    modifier = Modifier.padding(
                        6.dp
                    )
                )
            }
        }
    }
}
