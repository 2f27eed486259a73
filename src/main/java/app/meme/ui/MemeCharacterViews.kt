/*
 * Places and draws a meme character on a template shown at a different size. positionCharacter
 * maps the character's position from base template coordinates into the container and centres its
 * box on that point using the size measured on the previous layout pass. It then hands its content
 * scale factors. characterImage fills that box with an inserted bitmap, a label card or an avatar,
 * and, unless the border is hidden, traces the character's outline polygon to draw a dashed border
 * and clip the bitmap into it. addLabelFor gives the fallback action label for a step.
 */
package app.meme.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.memes.ui.ImageCard
import app.image.AvatarImage
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import kotlin.math.min

@Composable
fun positionCharacter(
    modifier: Modifier = Modifier,
    baseWidth: Float,
    baseHeight: Float,
    containerWidth: Float,
    containerHeight: Float,
    charStep: MemeTemplateItem,
    content: @Composable (Float, Float, Float, Float) -> Unit
) {

    // Missing image dimensions default to 1 so the aspect ratio and the scale factors passed to
    // content stay defined.
    val cImageHeight = charStep.characterImageHeight ?: 1f
    val cImageWidth = charStep.characterImageWidth ?: 1f
    val aspectRatio = cImageWidth / cImageHeight

    val charX = charStep.characterPosition?.x ?: 0f
    val charY = charStep.characterPosition?.y ?: 0f

    // Position as a fraction of the base template: charX 300 with baseWidth 600 gives 0.5, which
    // puts the centre at x 500 in a 1000-wide container.
    val relativeX = charX / baseWidth
    val relativeY = charY / baseHeight

    // Measured size of the laid-out box; it starts at 0 and is known only after the first layout.
    var characterImageWidth by remember { mutableFloatStateOf(0f) }
    var characterImageHeight by remember { mutableFloatStateOf(0f) }

    // Subtracting half the measured size centres the box on the mapped point: a centre of 500 and
    // a width of 200 give an xOffset of 400.
    val xOffset =
        (relativeX * (containerWidth)) - (characterImageWidth / 2)
    val yOffset =
        (relativeY * (containerHeight)) - (characterImageHeight / 2)

    // The box stays transparent until the container and the box both have a nonzero size, so the
    // first frame, placed with a zero size and therefore off-centre, is not seen.
    val visibility =
        if (containerHeight == 0f || containerWidth == 0f || characterImageWidth == 0f || characterImageHeight == 0f) 0f else 1f

    // Character width as a fraction of the base width, passed to content as its third argument.
    val mWidth = cImageWidth / baseWidth


    Box(
        modifier = modifier
            .alpha(visibility)
            .onGloballyPositioned {
                // Writing these states causes recomposition, which recomputes the offsets with the
                // real size.
                characterImageWidth = it.size.width.toFloat()
                characterImageHeight = it.size.height.toFloat()
            }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // toInt truncates toward zero, so fractional offsets drop up to one pixel.
                val finalX = xOffset.toInt()
                val finalY = yOffset.toInt()
                // The box keeps its measured size; only its placement shifts by the offset.
                layout(placeable.width, placeable.height) {
                    placeable.place(IntOffset(finalX, finalY))
                }
            }
    ) {
        // Passes the measured width and height divided by the image's own dimensions (pixels per
        // image unit), then the relative width and the aspect ratio.
        content(
            characterImageWidth / cImageWidth,
            characterImageHeight / cImageHeight,
            mWidth,
            aspectRatio
        )
    }
}

@Composable
fun drawLabel(modifier: Modifier = Modifier, label: String) {
    AvatarImage(
        initial = label,
        contentDesc = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * scaleX and scaleY convert outline points from image units into this box's pixels.
 */
@Composable
fun characterImage(
    modifier: Modifier = Modifier,
    label: String,
    insertBitMap: Bitmap?,
    characterSegment: List<List<Float>>?,
    scaleX: Float,
    scaleY: Float,
    drawBorder: Boolean,
    hideBorder: Boolean?,
    showLabel: Boolean
) {

    Box(modifier = modifier) {
        // With the border hidden, a present bitmap is stretched over the whole box and no outline
        // is drawn.
        if (hideBorder == true && insertBitMap != null) {
            Image(
                bitmap = insertBitMap.asImageBitmap(),
                contentDescription = "Character Image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            // A label card appears only when showLabel is set and no bitmap exists; every other
            // case shows the avatar, including when a bitmap is later drawn clipped into the
            // outline.
            if (showLabel && insertBitMap == null) {
                ImageCard(
                    modifier = Modifier.matchParentSize(),
                    label = label
                )
            } else {
                AvatarImage(
                    initial = label,
                    contentDesc = "Character Image",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        if (hideBorder != true) {
            // Each inner list is read as x then y, so it must hold at least two numbers; extra
            // values are ignored.
            val boxPoints = characterSegment?.map { Offset(it[0], it[1]) } ?: emptyList()

            Canvas(modifier = Modifier.matchParentSize()) {
                val path = Path().apply {
                    // With no points the path stays empty, so neither the border nor the clipped
                    // bitmap shows.
                    if (boxPoints.isNotEmpty()) {
                        moveTo(boxPoints.first().x * scaleX, boxPoints.first().y * scaleY)
                        boxPoints.drop(1).forEach { p ->
                            lineTo(p.x * scaleX, p.y * scaleY)
                        }
                        // Joins the last point back to the first so the outline forms a closed
                        // polygon.
                        close()
                    }
                }

                if (drawBorder) {
                    val borderWidth = 2.dp.toPx()
                    val borderColor = Color.White.copy(alpha = 0.5f)
                    // The dash pattern is 5 px drawn and 5 px skipped, starting at phase 0.
                    drawPath(
                        path = path,
                        color = borderColor,
                        style = Stroke(
                            width = borderWidth,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
                        )
                    )
                }

                if (insertBitMap != null) {
                    val bounds = path.getBounds()
                    val box_area = bounds.width
                    val box_area1 = bounds.height
                    val box_area2 = bounds.left
                    val box_area3 = bounds.top

                    // Fit the bitmap inside the outline's bounds, centred
                    val scale = min(box_area / insertBitMap.width, box_area1 / insertBitMap.height)


                    // A 100×50 bitmap in 200×200 bounds gives scale min(2, 4) = 2, so it is drawn
                    // 200×100 with bX at the left edge and bY 50 below the top.
                    val dstWidth = insertBitMap.width * scale
                    val dstHeight = insertBitMap.height * scale

                    val bX = (box_area - dstWidth) / 2 + box_area2
                    val bY = (box_area1 - dstHeight) / 2 + box_area3

                    clipPath(path) {
                        // Scaling about (bX, bY) and then translating by it places the bitmap's
                        // origin at (bX, bY) at the fitted size; clipPath trims whatever falls
                        // outside the outline.
                        withTransform({
                            scale(scale, scale, Offset(bX, bY))
                            translate(bX, bY)
                        }) {
                            drawImage(
                                image = insertBitMap.asImageBitmap(),
                                srcSize = IntSize(insertBitMap.width, insertBitMap.height)
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * A null item or any non-image media type gives "Add Audio"; image items give "Add Character" only
 * for the foreground layer and "Add Background" for every other layer value.
 */
fun addLabelFor(item: MemeTemplateItem?) =
    if (item?.mediaType == "image") {
        if (item.layerType == "foreground") "Add Character" else "Add Background"
    } else "Add Audio"
