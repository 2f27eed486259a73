/*
 * Shows a muted, looping video in a card whose height, position, corners, label and close button
 * all animate from a SheetState value supplied by the caller. The caller owns that state: tapping
 * the video reports the current state through onScreenClick, and the close button calls onClose,
 * so the card changes only when the caller passes a new state. Playback goes through the cache
 * server's proxy URL, falling back to the plain URL when that is null. One ExoPlayer built when
 * the card is composed drives an embedded PlayerView, and it is released when the card leaves
 * composition or when close is tapped.
 */
package app.controls

import com.danikula.videocache.HttpProxyCacheServer
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.syvalix.timepass.R

@Composable
fun VideoPlayerDialog(
    modifier: Modifier = Modifier,
    cacheServer: HttpProxyCacheServer,
    videoUrl: String,
    state: SheetState = SheetState.DIALOG,
    onClose: () -> Unit,
    onScreenClick: (SheetState) -> Unit
) {

    // Fraction of the height left after padding: 0.4 for DIALOG, 0.8 for COMPACT, 1 for FULL and
    // 0.1 for any other state. With aspectRatio(0.5) the width is half the height, so DIALOG on
    // 824 dp with 12 dp padding gives 800 × 0.4 = 320 dp tall and 160 dp wide.
    val heightFraction by animateFloatAsState(
        targetValue = when (state) {
            SheetState.DIALOG -> 0.4f
            SheetState.COMPACT -> 0.8f
            SheetState.FULL -> 1f
            else -> 0.1f
        },
        label = ""
    )

    // RoundedCornerShape with an Int takes a percentage of the shorter side, so 7 rounds a 160 dp
    // wide card by about 11 dp; every state other than DIALOG and COMPACT has square corners.
    val cornerPercent by animateIntAsState(
        targetValue = when (state) {
            SheetState.DIALOG, SheetState.COMPACT -> 7
            else -> 0
        }
    )

    // A 0.dp target in states other than DIALOG, COMPACT and FULL shrinks the close icon to
    // nothing.
    val closeIconSize by animateDpAsState(
        targetValue = when (state) {
            SheetState.DIALOG, SheetState.COMPACT -> 24.dp
            SheetState.FULL -> 28.dp
            else -> 0.dp
        },
        label = ""
    )

    // Held as a Float so it can be animated, and turned into sp at the Text; the DIALOG value is
    // seen only while AnimatedContent still shows the label during a transition.
    val fontSize by animateFloatAsState(
        targetValue = when (state) {
            SheetState.DIALOG, SheetState.COMPACT -> 16f
            SheetState.FULL -> 20f
            else -> 1f
        },
        label = ""
    )

    val closeIconPadding by animateDpAsState(
        targetValue = when (state) {
            SheetState.DIALOG -> 8.dp
            SheetState.COMPACT, SheetState.FULL -> 12.dp
            else -> 0.dp
        },
        label = ""
    )

    // Outer gap around the card; FULL and other states use 0, so the video reaches the edges.
    val videoPadding by animateDpAsState(
        targetValue = when (state) {
            SheetState.DIALOG -> 12.dp
            SheetState.COMPACT -> 24.dp
            else -> 0.dp
        },
        label = ""
    )

    // Fills the parent so that align can pin the card to the top end in DIALOG and centre it in
    // every other state.
    Box(modifier = Modifier.fillMaxSize()) {

        // Padding comes before clip and sizing, so the gap lies outside the rounded corners and
        // the height fraction applies only to the space that remains.
        Box(
            modifier = modifier
                .padding(videoPadding)
                .clip(RoundedCornerShape(cornerPercent))
                .fillMaxHeight(heightFraction)
                .aspectRatio(0.5f)
                .then(
                    if (state == SheetState.DIALOG) modifier.align(Alignment.TopEnd)
                    else modifier.align(Alignment.Center)
                )
        ) {

            val context = LocalContext.current
            // remember has no keys, so the player is built once while this content stays composed,
            // and later changes to videoUrl or cacheServer do not reload the media.
            val exoPlayer = remember {
                ExoPlayer.Builder(context)
                    .build()
                    .apply {
                        // getProxyUrl gives an address served by the local cache proxy; if it
                        // returns null, the original URL is played directly.
                        val mediaItem = MediaItem.fromUri(cacheServer.getProxyUrl(videoUrl) ?: videoUrl)
                        setMediaItem(mediaItem)
                        // The video loops forever, starts as soon as it is prepared and plays with
                        // the sound off.
                        repeatMode = Player.REPEAT_MODE_ALL
                        playWhenReady = true
                        volume = 0f
                        prepare()
                        play()
                    }
            }

            // Releases the player when this content leaves composition, for example when the
            // caller stops showing the dialog.
            DisposableEffect(exoPlayer) {
                onDispose { exoPlayer.release() }
            }

            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        // RESIZE_MODE_FILL stretches the video to the card's 1:2 box and ignores
                        // the video's own aspect ratio.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        setShutterBackgroundColor(Color.Transparent.toArgb())
                        // The transparent shutter lets the card show through before the first
                        // frame, and the last frame stays on screen if the player is reset.
                        setKeepContentOnPlayerReset(true)
                        player = exoPlayer
                        // With the built-in controls off, a tap reaches the clickable modifier,
                        // which passes the current state to onScreenClick.
                        useController = false
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        // The buffering spinner appears only while buffering with playback
                        // requested.
                        setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onScreenClick(state) }
            )

            // The label appears in every state except DIALOG and is animated in and out by
            // AnimatedContent's default transition.
            AnimatedContent(targetState = state, label = "") { targetState ->
                if (targetState != SheetState.DIALOG) {
                    // The pill shape is rounded only on its right side, so the label seems to come
                    // out of the card's left edge at the top.
                    Text(
                        text = stringResource(R.string.how_to_play),
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .background(
                                Color(0x638C8F92),
                                RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .align(Alignment.TopStart),
                        color = Color.White,
                        fontSize = fontSize.sp
                    )
                }
            }

            // Close Button
            val interactionSource = remember { MutableInteractionSource() }
            // Declared after the video, so it draws on top and receives taps in the top end corner
            // first; indication null removes the ripple.
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The player is released through this button after the onClose callback
                        // runs, and also when this box leaves composition.
                        onClose()
                        exoPlayer.release()
                    }
            ) {
                // closeIconPadding surrounds the grey circle, making the tap area larger without
                // making the visible icon larger.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "close",
                    modifier = Modifier
                        .padding(closeIconPadding)
                        .size(closeIconSize)
                        .clip(CircleShape)
                        .background(Color(0x638C8F92)),
                    tint = Color.White
                )
            }
        }
    }
}
