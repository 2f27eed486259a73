/*
 * Lays out one fixed-width reel card as a clickable column: a rounded video box over two one-line
 * texts. The box remembers per-card state, the MediaPlayer and a VideoState, which
 * VideoViewFactory fills and VideoReleaseAction clears, so a player outlives recompositions and is
 * handed back when the view goes. The AndroidView exists only while the card is selected and has a
 * non-empty video, so deselecting a card removes the view and runs its release.
 */
package app.ui.reel

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.danikula.videocache.HttpProxyCacheServer
import com.syvalix.timepass.R

/** A suggested reel card's width; the row snaps to the next card past half of it. */
val ReelItemWidth = 140.dp

/**
 * One card of the suggested reels row: the game's video over its name and subtitle, and a crown
 * mark on a premium game. Only the selected card (the carousel's current one) plays its video,
 * muted, through [cacheServer]; a video that cannot play leaves the card as it is. [videoUrl] is
 * what the row hands over beside the video (the game's premium expiry); the card shows [video].
 */
@Composable
fun SuggestedGameReelItem(
    cacheServer: HttpProxyCacheServer,
    title: String,
    subtitle: String,
    video: String,
    videoUrl: String?,
    isPremium: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The whole column, video and texts, is the click target; the fixed width keeps the one-line
    // title and subtitle to the card's width.
    Column(modifier = Modifier.width(ReelItemWidth).clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .width(ReelItemWidth)
                .height(VideoPlayerDefaults.size.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.surface)
        ) {
            // Kept outside the AndroidView so that the factory and the release share one player:
            // the factory stores it through the setter lambda, and the release is built with the
            // value from the latest composition.
            var player by remember { mutableStateOf<MediaPlayer?>(null) }
            // Starts at NotPlaying and is passed as a holder, so the factory can update what the
            // card keeps.
            val state = remember { mutableStateOf(VideoState.NotPlaying) }
            // An unselected card, or an empty video string, composes no view, so the factory never
            // runs for it.
            if (isSelected && video.isNotEmpty()) {
                AndroidView(
                    factory = VideoViewFactory(cacheServer, video, { player = it }, player, state),
                    modifier = Modifier.fillMaxSize(),
                    onRelease = VideoReleaseAction(player) { player = it },
                )
            }
            // Drawn after the video, so the crown sits above it at the top end.
            if (isPremium) {
                Image(
                    painter = painterResource(R.drawable.ic_crown_20),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
                )
            }
        }
        Text(
            text = title,
            modifier = Modifier.padding(top = 6.dp),
            color = AppTheme.colors.onBackground,
            style = Typefaces.typography.bodyBold,
            maxLines = 1,
        )
        Text(
            text = subtitle,
            color = AppTheme.colors.onBackgroundVariant,
            style = Typefaces.typography.label1Regular,
            maxLines = 1,
        )
    }
}
