/*
 * Composable game cards that each load a remote image with Coil over the app logo placeholder and
 * hand taps to the caller's onClick. Four of them can overlay a CrownBadge holding caller-supplied
 * text in the top-end corner. LikeCountCard and GameDetailCard also carry a like button whose
 * local remembered state switches between a static heart icon and a one-shot Lottie animation
 * hosted in an AndroidView. Both can add a stats block with like and play counts parsed from
 * strings. Callers own all data; the cards keep only the animation flag and gradient radius.
 */
package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieAnimationView
import app.controls.drawBadge as CrownBadge
import app.format.NumberFormatter
import app.theme.tokens.AppTheme
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import com.syvalix.timepass.R
import java.util.Locale

/**
 * Fixed 104dp square tile with 10dp rounded corners. The image fills it with FillBounds, so a
 * non-square source is stretched rather than cropped. The whole tile, badge included, is one click
 * target.
 */
@Composable
internal fun ImageTile(
    modifier: Modifier = Modifier,
    imageUrl: String,
    showBadge: Boolean,
    badgeText: String,
    onClick: () -> Unit
) {
    // The clip comes before background and clickable, so the background, the image and the click
    // ripple are all cut to the rounded shape.
    Box(
        modifier = modifier
            .size(104.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(LocalAppColors.current.background)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // Until the URL loads, and when the URL is empty, the logo placeholder is drawn at full
        // size.
        AsyncImage(
            model = imageUrl,
            modifier = Modifier
                .fillMaxSize(),
            contentDescription = null,
            placeholder = painterResource(R.drawable.timepass_logo),
            contentScale = ContentScale.FillBounds
        )
        // The badge is composed only when showBadge is true; badgeText is ignored otherwise.
        if (showBadge) {
            CrownBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                time = badgeText,
            )
        }
    }
}

/**
 * Portrait card with a large outlined number in the top-start corner, an optional badge, an
 * optional like button in the top-end corner and, when isLiked is true, like and played counts
 * below. Despite its name, playCount is the background colour of the number tab, while likeCount
 * is the number drawn in it. The passed modifier is applied to the image box, not to the outer
 * Column.
 */
@Composable
internal fun LikeCountCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    likeCount: Int,
    playCount: Color = Color.White,
    showHeart: Boolean,
    playedText: String,
    onClick: () -> Unit,
    isLiked: Boolean = false,
    likeCountText: String = "",
    playedCountText: String = "",
    showLikeCount: Boolean = false,
    showPlayed: Boolean = false,
    onLikeClick: () -> Unit
) {
    // Stacks the image box and the optional stats rows with 6dp between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The aspect ratio sets height as width divided by the ratio: 104 / 0.56179774 ≈ 185.1dp,
        // giving a tall poster shape.
        Box(
            modifier = modifier
                .width(104.dp)
                .aspectRatio(.56179774f)
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            // Only the image is clickable here, so taps on the like button box above it reach
            // onLikeClick instead of onClick.
            AsyncImage(
                model = imageUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onClick() },
                contentDescription = null,
                placeholder = painterResource(R.drawable.timepass_logo),
                contentScale = ContentScale.Crop
            )

            // Tab attached to the left edge: only its right-hand corners are rounded, so it reads
            // as a flag coming out of the card's side.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                    .background(playCount)
                    .padding(start = 6.dp, end = 8.dp, bottom = 2.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Shared base style; the shadow copy below overrides only colour, shadow and draw
                // style, so both texts keep the same size and glyph positions and line up exactly.
                val countStyle = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFontFamily
                )
                // Outlined, shadowed copy drawn underneath the filled number
                Text(
                    text = likeCount.toString(),
                    style = countStyle.copy(
                        color = Color.Black,
                        shadow = Shadow(
                            color = Color.Black,
                            offset = Offset(4f, 4f),
                            blurRadius = 6f
                        ),
                        drawStyle = Stroke(width = 12f, join = StrokeJoin.Round)
                    )
                )
                // Drawn after the outlined copy in the same centred Box, so the white fill sits on
                // top of the 12px black stroke, leaving a thick black outline around each digit.
                Text(
                    text = likeCount.toString(),
                    style = countStyle
                )
            }

            // Despite the flag's name, this draws a CrownBadge with playedText, not a heart.
            if (showHeart) {
                CrownBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    time = playedText,
                )
            }

            // The like button is a 40dp box in the top-end corner, laid over the image and badge
            // because it is composed after them.
            if (showLikeCount) {
                // True only while the Lottie view exists; it is set on a click and cleared by the
                // animation's end listener.
                var isLikeAnimationPlaying by remember { mutableStateOf(false) }
                // Starts at 1px and becomes the box's larger side once the graphics layer runs.
                // For example, a 40dp box at density 2.75 is 110px, so the radius becomes 110px.
                var gradientRadius by remember { mutableFloatStateOf(1f) }
                // Offset(Float.POSITIVE_INFINITY, 0f) places the gradient centre at the top-right
                // corner, so black fades to transparent towards the bottom-left and darkens the
                // area behind the heart.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .graphicsLayer { gradientRadius = size.maxDimension }
                        .background(
                            Brush.radialGradient(
                                colors = listOf(Color.Black, Color.Transparent),
                                center = Offset(Float.POSITIVE_INFINITY, 0f),
                                radius = gradientRadius
                            )
                        )
                        .clickable(onClick = {
                            if (showPlayed) {
                                // The animation starts only when showPlayed is true, the state in
                                // which the unfilled heart is shown. In both cases onLikeClick is
                                // still called, so the caller decides the new liked state.
                                isLikeAnimationPlaying = true
                            }
                            onLikeClick()
                        })
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center,
                ) {
                    // While playing, the Lottie view replaces the heart icon in the same 40dp
                    // slot.
                    if (isLikeAnimationPlaying) {
                        val animationFinished = rememberSaveable { mutableStateOf(false) }
                        // The factory runs once when this branch enters composition, so the
                        // animation is configured and started as the view is created.
                        AndroidView(
                            factory = { context ->
                                LottieAnimationView(context).apply {
                                    // Plays the like animation resource once at normal speed:
                                    // repeatCount 0 means no repeats after the first run.
                                    setAnimation(R.raw.like_anim)
                                    speed = 1f
                                    repeatCount = 0
                                    playAnimation()
                                    addAnimatorListener(object : AnimatorListenerAdapter() {
                                        // Clearing the flag recomposes into the else branch, which
                                        // removes the AndroidView; onRelease then cancels any
                                        // animation still running on it.
                                        override fun onAnimationEnd(animation: Animator) {
                                            animationFinished.value = true
                                            isLikeAnimationPlaying = false
                                        }
                                    })
                                }
                            },
                            modifier = Modifier
                                .size(40.dp),
                            onRelease = { it.cancelAnimation() }
                        )
                    } else {
                        // showPlayed true shows the unfilled heart, and false shows the filled
                        // one.
                        Icon(
                            painter = painterResource(if (showPlayed)
                                R.drawable.ic_like_heart_unfilled
                            else
                                R.drawable.ic_like_heart_filled
                            ),
                            "Game Control Button",
                            modifier = Modifier
                                .size(20.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }

        // Both stats rows appear only when isLiked is true. Each count string must then parse as a
        // Long, because toLong throws NumberFormatException on text such as the empty default.
        if (isLiked) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_like_count_heart),
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = AppTheme.colors.gameStatsIconColor
                )

                // Shows the formatted like count alone; the heart icon gives it its meaning.
                Text(
                    text = "${NumberFormatter.format(likeCountText.toLong())}",
                    style = AppTheme.typography.label1Medium,
                    color = AppTheme.colors.gameStatsTextColor
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_played_controller),
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = AppTheme.colors.gameStatsIconColor
                )

                // A space and the localised played label follow the formatted play count; the text
                // ends in an ellipsis if the row runs out of width.
                Text(
                    text = "${NumberFormatter.format(playedCountText.toLong())} " +
                            stringResource(R.string.played),
                    style = AppTheme.typography.label1Medium,
                    overflow = TextOverflow.Ellipsis,
                    color = AppTheme.colors.gameStatsTextColor
                )
            }
        }
    }

}

/**
 * Square 104dp image with a PLAY label bar underneath, all inside a 1dp divider-coloured border.
 * Both the image and the label call onClick.
 */
@Composable
internal fun PlayCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    showBadge: Boolean,
    badgeText: String,
    onClick: () -> Unit
) {
    // One shape is shared by the border and the image clip, so both have matching 10dp corners.
    val shape = RoundedCornerShape(10.dp)
    // ConstraintLayout places the label under the image through its constraints, not through the
    // order the children are written in.
    ConstraintLayout(
        modifier = modifier
            .background(LocalAppColors.current.background)
            .border(1.dp, LocalAppColors.current.dividerColor, shape)
    ) {
        // Both references are created before use, so the content block can link to header even
        // though header is constrained later.
        val (header, content) = createRefs()
        // Only the label's bottom corners are rounded, to close off the bottom of the card under
        // the square image.
        Box(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(header.bottom)
                }
                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                .clickable { onClick() }
                .background(LocalAppColors.current.background)
        ) {
            // The label is upper-cased with Locale.ROOT, so it does not depend on the device
            // locale's casing rules.
            Text(
                modifier = Modifier
                    .padding(16.dp, 4.dp, 16.dp, 4.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.play).uppercase(Locale.ROOT),
                color = LocalAppColors.current.onBackground,
                textAlign = TextAlign.Center,
                fontSize = 22.sp,
                fontFamily = AppFontFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
        }

        // The header is pinned to the top of the layout and fixed at 104dp, which sets the width
        // the label is laid out against.
        Box(
            modifier = Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                }
                .clip(shape)
                .background(LocalAppColors.current.background)
                .size(104.dp)
        ) {
            // This image has no size modifier; it takes the size that Coil and the Box give it,
            // and FillBounds stretches it to that size.
            AsyncImage(
                model = imageUrl,
                modifier = Modifier
                    .clickable { onClick() },
                contentDescription = null,
                placeholder = painterResource(R.drawable.timepass_logo),
                contentScale = ContentScale.FillBounds
            )
            if (showBadge) {
                CrownBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    time = badgeText
                )
            }
        }
    }
}


/**
 * Two layouts behind one flag. With showTitleRow, it is a bordered row with an 80dp thumbnail, a
 * title, a subtitle and a trailing arrow. Without it, it is a bordered square whose image fills
 * the card. The like button, badge and stats rows work as in LikeCountCard. showLikeButton adds a
 * separate static heart in a black circle that has no click handler of its own.
 */
@Composable
internal fun GameDetailCard(
    modifier: Modifier = Modifier,
    showTitleRow: Boolean,
    title: String,
    subTitle: String,
    imageUrl: String,
    showPlayCount: Boolean,
    playCountText: String,
    onClick: () -> Unit,
    isLiked: Boolean = false,
    likeCountText: String = "",
    playedCountText: String = "",
    showLikeCount: Boolean = false,
    showPlayed: Boolean = false,
    onLikeClick: () -> Unit,
    showLikeButton: Boolean = false,
) {
    // With a title row the card is padded by 8dp, so the outer corner is 10 + 8 = 18dp. This keeps
    // it concentric with the thumbnail's 10dp corners.
    val cornerRadius = if (showTitleRow) 10.dp + 8.dp else 10.dp
    // No padding in square mode, so the image reaches the border.
    val contentPadding = if (showTitleRow) 8.dp else 0.dp
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // In square mode aspectRatio(1f) makes the row's height equal its width. In title mode the
        // height comes from the content, at least 80dp. The whole row is one click target for
        // onClick.
        Row(
            modifier = modifier
                .then(if (showTitleRow) Modifier else Modifier.aspectRatio(1f))
                .clip(RoundedCornerShape(cornerRadius))
                .background(AppTheme.colors.background)
                .border(1.dp, AppTheme.colors.dividerColor, RoundedCornerShape(cornerRadius))
                .clickable { onClick() }
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // TopEnd alignment stacks the badge and the like button in the thumbnail's top-right
            // corner. They are layered in composition order, so the like button draws last.
            Box(
                contentAlignment = Alignment.TopEnd
            ) {
                // The thumbnail is fixed at 80dp beside the title, but in square mode it fills the
                // card.
                Box(
                    modifier = (if (showTitleRow) Modifier
                        .size(80.dp) else Modifier
                        .fillMaxSize())
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.background),
                    contentAlignment = Alignment.Center
                ) {

                    AsyncImage(
                        model = imageUrl,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentDescription = null,
                        placeholder = painterResource(R.drawable.timepass_logo),
                        contentScale = ContentScale.FillBounds
                    )

                    // Purely decorative overlay: this heart has no click handler, so taps pass to
                    // the card's onClick.
                    if (showLikeButton) {
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp, end = 6.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(Color.Black)
                                .border(
                                    0.5.dp,
                                    Color.White.copy(alpha = 0.6f),
                                    shape = CircleShape
                                )
                                .align(Alignment.TopEnd)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Favorite,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.Center)
                                    .padding(1.dp),
                                tint = Color.White
                            )
                        }
                    }
                }

                // No align modifier is needed because the parent Box's TopEnd alignment already
                // places the badge.
                if (showPlayCount) {
                    CrownBadge(
                        modifier = Modifier
                            .padding(top = 4.dp, end = 4.dp),
                        time = playCountText,
                    )
                }

                // Same like button as in LikeCountCard; here it gets its corner from the parent
                // Box's alignment, not from an align modifier.
                if (showLikeCount) {
                    var isLikeAnimationPlaying by remember { mutableStateOf(false) }
                    var gradientRadius by remember { mutableFloatStateOf(1f) }
                    // The gradient radius tracks the box's larger side, so black fades from the
                    // top-right corner across the whole 40dp area.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .graphicsLayer { gradientRadius = size.maxDimension }
                            .background(
                                Brush.radialGradient(
                                    colors = listOf(Color.Black, Color.Transparent),
                                    center = Offset(Float.POSITIVE_INFINITY, 0f),
                                    radius = gradientRadius
                                )
                            )
                            .clickable(onClick = {
                                if (showPlayed) {
                                    isLikeAnimationPlaying = true
                                }
                                onLikeClick()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The Lottie view exists only while the flag is true; its end listener
                        // clears the flag, which switches back to the heart icon.
                        if (isLikeAnimationPlaying) {
                            val animationFinished = rememberSaveable { mutableStateOf(false) }
                            AndroidView(
                                factory = { context ->
                                    LottieAnimationView(context).apply {
                                        setAnimation(R.raw.like_anim)
                                        speed = 1f
                                        repeatCount = 0
                                        playAnimation()
                                        addAnimatorListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                animationFinished.value = true
                                                isLikeAnimationPlaying = false
                                            }
                                        })
                                    }
                                },
                                modifier = Modifier
                                    .size(40.dp),
                                onRelease = { it.cancelAnimation() }
                            )
                        } else {
                            // The unfilled heart is shown when showPlayed is true, and a click
                            // then starts the animation.
                            Icon(
                                painter = painterResource(if (showPlayed)
                                    R.drawable.ic_like_heart_unfilled
                                else
                                    R.drawable.ic_like_heart_filled),
                                "Game Control Button",
                                modifier = Modifier
                                    .size(20.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }

            // The text column takes the space left beside the thumbnail, between 16dp start and
            // 6dp end padding.
            if (showTitleRow) {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 6.dp)
                        .fillMaxWidth()
                ) {
                    // titleColumn is bounded on the right by the arrow, so long text cannot run
                    // under the icon.
                    val (titleColumn, arrow) = createRefs()
                    // fillToConstraints makes the column exactly as wide as the space between the
                    // parent start and the arrow. Text overflow is then limited by this width, not
                    // by the text's own length.
                    Column(
                        modifier = Modifier
                            .constrainAs(titleColumn) {
                                start.linkTo(parent.start)
                                end.linkTo(arrow.start)
                                width = Dimension.fillToConstraints
                            }
                    ) {
                        Text(
                            text = title,
                            color = LocalAppColors.current.onBackground,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = subTitle,
                            color = LocalAppColors.current.onBackgroundVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The arrow is pinned to the end edge and centred vertically whatever the
                    // title and subtitle heights.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(arrow) {
                                end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            },
                        tint = LocalAppColors.current.onBackground
                    )
                }
            }
        }

        // As in LikeCountCard, these rows need both count strings to hold valid Long values
        // whenever isLiked is true.
        if (isLiked) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_like_count_heart),
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = AppTheme.colors.gameStatsIconColor
                )

                // The like count has no label; only the heart icon marks what it counts.
                Text(
                    text = "${NumberFormatter.format(likeCountText.toLong())}",
                    style = AppTheme.typography.label1Medium,
                    color = AppTheme.colors.gameStatsTextColor
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_played_controller),
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = AppTheme.colors.gameStatsIconColor
                )

                // The played label follows the number after a space, and overflow ends in an
                // ellipsis.
                Text(
                    text = "${NumberFormatter.format(playedCountText.toLong())} " +
                            stringResource(R.string.played),
                    style = AppTheme.typography.label1Medium,
                    overflow = TextOverflow.Ellipsis,
                    color = AppTheme.colors.gameStatsTextColor
                )
            }
        }
    }
}

/**
 * Same as ImageTile, except that aspectRatio(1f) with the caller's modifier sets the size. The
 * tile is square at whatever width the caller gives, not fixed at 104dp.
 */
@Composable
internal fun SquareImageTile(
    modifier: Modifier = Modifier,
    imageUrl: String,
    showBadge: Boolean,
    badgeText: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so a width or fillMaxWidth set there sets the side length
    // that aspectRatio copies to the height.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(10.dp))
            .background(LocalAppColors.current.background)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = imageUrl,
            modifier = Modifier
                .fillMaxSize(),
            contentDescription = null,
            placeholder = painterResource(R.drawable.timepass_logo),
            contentScale = ContentScale.FillBounds
        )
        if (showBadge) {
            CrownBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                time = badgeText,
            )
        }
    }
}
