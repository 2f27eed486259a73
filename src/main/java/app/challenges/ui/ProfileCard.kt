/*
 * Draws a profile card and a profile header card. ProfileCard stacks a square, cropped image over
 * a full-width action row. The name sits on a dark-to-clear gradient at the top of the image, and
 * the row holds a label and a forward arrow. Tapping the image or the row calls the same
 * onActionClick. The row reports its bounds only when boundsTag is non-null. ProfileHeader draws a
 * bordered, rounded card over a shimmerBrush background and holds no content.
 */
package app.challenges.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.shimmerBrush
import app.banner.reportBounds
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui.compose.clickableNoRipple as noRippleClickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * Two surfaces share onActionClick: the image has no ripple, while the row uses the standard
 * clickable. Leaving boundsTag null skips bounds reporting entirely.
 */
@Composable
fun ProfileCard(
    modifier: Modifier = Modifier,
    name: String,
    thumbnail: String,
    buttonLabel: String,
    onActionClick: () -> Unit,
    boundsTag: String? = null,
) {
    val theme = AppTheme.colors
    val orbitronFamily = Typefaces.satoshiFontFamily

    // White content color is only the default for children; the name, label and icon below also
    // set white themselves.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.elevatedCardColors(
            contentColor = Color.White,
            )
    ) {
        Column {
            Box {
                // Because aspectRatio(1f) follows fillMaxWidth, the image height equals the card
                // width, so a 160dp-wide card gives a 160x160dp image. Crop fills that square. The
                // gray background shows wherever no image is drawn, such as during the crossfade
                // load.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(thumbnail)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .noRippleClickable { onActionClick() }
                        .background(Color.Gray, RectangleShape),
                )
                // Dark gradient behind the name so it stays readable over the image
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Black.copy(alpha = 0.46f), Color.Transparent)
                            )
                        ),
                ) {
                    // With maxLines = 1 and Ellipsis, a long name is cut to one line and never
                    // pushes the gradient taller than one padded line.
                    Text(
                        text = name,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = orbitronFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // The optional reportBounds comes before the padding, so the reported area is the
            // whole row and not just the label and icon. spacedBy with CenterHorizontally keeps
            // the label and arrow grouped in the middle, 4dp apart.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (boundsTag != null) Modifier.reportBounds(boundsTag) else Modifier)
                    .clickable { onActionClick() }
                    .background(theme.primary, RectangleShape)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same style serves both the Text and the measurement, so the arrow matches
                // the label as it is actually drawn.
                val labelStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = orbitronFamily,
                )
                val textMeasurer = rememberTextMeasurer()
                val density = LocalDensity.current
                // Icon is sized to the height of the measured label
                val iconSize = remember(buttonLabel) {
                    with(density) {
                        textMeasurer.measure(buttonLabel, labelStyle).size.height.toDp()
                    }
                }
                Text(
                    text = buttonLabel,
                    style = labelStyle,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = Color.White,
                )
            }
        }
    }
}

@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
) {
    val p = AppTheme.colors
    // The transparent container lets the shimmer background from the modifier show through. The
    // rounded shape given to that background matches the card's 16dp corners, so the two outlines
    // line up.
    Card(
        modifier = modifier.background(shimmerBrush(), RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.elevatedCardColors(
            Color.Transparent,
            Color.White
            ),
        border = BorderStroke(
            width = 1.dp,
            color = p.dividerColor,
            )
        )
    {

    }
}
