/*
 * Draws a clickable promo card in a ConstraintLayout whose layout switches on isLarge: large mode
 * shows an 80dp image with a text column to its right, and small mode lets the image fill a card
 * with a 0.75 width-to-height ratio. A local visible flag is passed to shimmerBrush for the image
 * background and is cleared when AsyncImage reports success. The badge indicator, label and badge
 * text are each added only under their own condition and are placed relative to the parent or the
 * image. The corner radius and the inner padding animate when isLarge changes.
 */
package app.banner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage

/**
 * The "Promo Banner" widget. It can be in large or small mode. In large mode the image has a
 * fixed size and the title and subtitle are shown beside it; in small mode the image fills a
 * portrait card.
 */
@Composable
fun showBanner(
    modifier: Modifier = Modifier,
    isLarge: Boolean,
    title: String,
    subTitle: String,
    buttonText: String = "",
    isDismissible: Boolean = false,
    imageUrl: String,
    showButton: Boolean,
    badgeText: String,
    onClick: () -> Unit,
) {
    // remember keeps this flag across recompositions. It goes from true to false on the first
    // successful load, and nothing in this function sets it back to true, so a later imageUrl
    // change does not bring the shimmer back.
    var visible by remember { mutableStateOf(true) }
    // Despite its name, this value is used below only as the card's corner radius: 18dp in large
    // mode and 10dp in small mode, animated when isLarge flips.
    val imageTopPadding by animateDpAsState(if (isLarge) 18.dp else 10.dp, label = "")
    // This padding is applied only in large mode, as 8dp on every side; small mode uses a fixed
    // 2dp end padding instead.
    val imageSide by animateDpAsState(if (isLarge) 8.dp else 0.dp, label = "")
    // Modifier order matters here. aspectRatio comes before fillMaxWidth, so a 300dp-wide small
    // card is 400dp tall. Clipping before clickable keeps the touch ripple inside the rounded
    // shape. Padding after clickable leaves the padded border clickable.
    ConstraintLayout(
        modifier =
            modifier
                .then(if (isLarge) Modifier else Modifier.aspectRatio(0.75f))
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(imageTopPadding))
                .clickable(onClick = onClick)
                .then(if (isLarge) Modifier.padding(imageSide) else Modifier.padding(end = 2.dp)),
    ) {
        // create references for the composable to constrain
        val (image, texts, close, badge, button) = createRefs()

        // image composable, shimmering until the image has loaded
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .background(shimmerBrush(visible, 1300f))
                    .padding(start = 0.dp, bottom = 2.dp)
                    .then(if (isLarge) Modifier.size(80.dp) else Modifier.fillMaxSize())
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(image) {
                        // A bias of 0 pins the 80dp large-mode image to the start edge. In small
                        // mode fillMaxSize makes the image span the parent anyway.
                        linkTo(start = parent.start, end = parent.end, bias = 0f)
                        linkTo(top = parent.top, bottom = parent.bottom)
                    },
            onSuccess = { visible = false },
            contentScale = ContentScale.Crop,
        )

        // badge indicator, small mode only
        if (buttonText == "1" && !isLarge) {
            // The indicator appears only when buttonText is exactly "1" and the card is in small
            // mode; biases of 1 and 0 put it in the parent's top-end corner.
            BannerBadge(
                Modifier
                    .wrapContentSize()
                    .constrainAs(badge) {
                        linkTo(start = parent.start, end = parent.end, bias = 1f)
                        linkTo(top = parent.top, bottom = parent.bottom, bias = 0f)
                    },
            )
        }

        // label text with rounded end corners over the image
        if (isDismissible) {
            // The label shows buttonText on a background that is rounded only at its end corners,
            // so it sits flush against the image's start edge.
            LabelText(
                buttonText,
                modifier =
                    Modifier
                        .background(
                            MaterialTheme.colorScheme.background,
                            RoundedCornerShape(topStart = 0.dp, topEnd = 26.dp, bottomEnd = 26.dp, bottomStart = 0.dp),
                        )
                        .padding(start = 4.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
                        .constrainAs(close) {
                            // Both branches anchor the label to the top-start of the image; they
                            // differ only in the bottom margin, -10dp in small mode and -6dp in
                            // large mode.
                            if (!isLarge) {
                                linkTo(top = parent.top, bottom = parent.bottom, bottomMargin = (-10).dp, bias = 0f)
                                linkTo(start = image.start, end = image.end, startMargin = 0.dp, bias = 0f)
                            } else {
                                linkTo(top = parent.top, bottom = parent.bottom, bottomMargin = (-6).dp, bias = 0f)
                                linkTo(start = image.start, end = image.end, startMargin = 0.dp, bias = 0f)
                            }
                        },
                fontSize = if (isLarge) 18.sp else 25.sp,
            )
        }

        // badge text, placed on the image in large mode and below the badge indicator otherwise
        if (showButton) {
            // In large mode the badge text sits at the image's top-end corner. In small mode it
            // sits at the card's top-end corner.
            BadgeText(
                badgeText,
                isLarge,
                Modifier
                    .wrapContentSize()
                    .then(
                        if (isLarge) {
                            Modifier
                                .padding(top = 2.dp, end = 2.dp)
                                .constrainAs(button) {
                                    linkTo(start = image.start, end = image.end, bias = 1f)
                                    linkTo(top = image.top, bottom = image.bottom, bias = 0f)
                                }
                        } else {
                            // This branch runs only when isLarge is false, so the buttonText ==
                            // "1" test here matches the condition under which the badge reference
                            // was constrained. In that case the text stacks 2dp below the badge.
                            Modifier.constrainAs(button) {
                                linkTo(start = parent.start, end = parent.end, bias = 1f)
                                if (buttonText == "1") {
                                    linkTo(top = badge.bottom, bottom = parent.bottom, topMargin = 2.dp, bias = 0f)
                                } else {
                                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0f)
                                }
                            }
                        },
                    ),
            )
        }

        // title and subtitle beside the image, large mode only
        AnimatedVisibility(
            visible = isLarge,
            modifier =
                Modifier.constrainAs(texts) {
                    linkTo(start = image.end, end = parent.end, bias = 0f)
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0f)
                    // fillToConstraints makes the column exactly as wide as the gap between the
                    // image and the parent's end. For example, a 320dp card minus 8dp padding on
                    // each side leaves 304dp, and minus the 80dp image leaves 224dp; the inner
                    // 16dp and 6dp padding then leaves 202dp for the text.
                    width = Dimension.fillToConstraints
                },
        ) {
            // The nested layout places the subtitle's top directly under the title's bottom.
            ConstraintLayout(modifier = Modifier.padding(start = 16.dp, end = 6.dp)) {
                val (titleText, subTitleText) = createRefs()
                Text(
                    text = title,
                    modifier = Modifier.constrainAs(titleText) { top.linkTo(parent.top) },
                )
                Text(
                    text = subTitle,
                    modifier = Modifier.constrainAs(subTitleText) { top.linkTo(titleText.bottom) },
                )
            }
        }
    }
}
