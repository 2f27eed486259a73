/*
 * Composes a square, capturable card. A cropped background image fills the box, and a centred
 * column on top holds a character image at half size and an optional title. The capturable
 * modifier binds the box to the passed CaptureController, which can then render this box's content
 * as an image. The title is tinted after drawing by a radial gradient blended SrcAtop, so the
 * gradient shows only where glyphs were drawn.
 */
package app.memes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.image.AvatarImage
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlin.math.sqrt

@Composable
fun CaptureCard(
    modifier: Modifier = Modifier,
    captureController: CaptureController,
    background: String,
    character: String,
    title: String,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1,
    colors: List<Color> = listOf(Color.White, Color.White),
    fontSize: TextUnit = MaterialTheme.typography.subtitle1.fontSize
) {
    // aspectRatio(1f) makes the height equal the width, so the card and any capture of it are
    // square.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .capturable(captureController),
        contentAlignment = Alignment.Center
    ) {
        // This image is drawn first, so the column sits over it; Crop fills the square without
        // stretching.
        AvatarImage(
            background,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxSize(0.5f) takes half of the column's allowed width and height.
            AvatarImage(
                character,
                modifier = Modifier.fillMaxSize(0.5f),
            )
            // An empty title leaves out the Text entirely; a longer title is cut to two lines and
            // ends with an ellipsis.
            if (title.isNotEmpty()) Text(
                text = title,
                style = textStyle,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .graphicsLayer { alpha = 0.99f }
                    .drawWithCache {
                        // The content is drawn before the rectangle so that SrcAtop has glyph
                        // pixels to paint over. The 0.99f alpha layer keeps this blend inside the
                        // text's own layer instead of reaching the image behind it.
                        onDrawWithContent {
                            drawContent()

                            // Center the gradient around the center of the bounding box
                            val offset = Offset(
                                size.width / 2,
                                size.height / 2
                            )

                            // The radius is half the box's diagonal, the distance from the centre
                            // to a corner, so the gradient reaches every corner: a 300 by 400 box
                            // gives sqrt((90000 + 160000) / 4) = 250.
                            val gradientRadius =
                                sqrt((size.width * size.width + size.height * size.height) / 4)

                            // An empty colors list is replaced by two whites, since the gradient
                            // needs at least two colors. An alpha of 0.5 lays the gradient half
                            // over the text's own color.
                            drawRect(
                                brush = Brush.radialGradient(
                                    colors = if (colors.isEmpty()) listOf(
                                        Color.White,
                                        Color.White
                                    ) else colors,
                                    center = offset,
                                    radius = gradientRadius,
                                ),
                                blendMode = BlendMode.SrcAtop,
                                alpha = 0.5f
                            )
                        }
                    }
            )
        }
    }
}
