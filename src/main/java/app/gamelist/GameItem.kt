/*
 * Draws a fixed-height clickable banner card inviting the user to games available for download. A
 * Box stacks three layers in order: a blurred cropped image, a dark gradient over it, and a
 * bottom-left column with a white download icon, title and description. The card has no state of
 * its own; clicks go straight to the caller's onItemClick.
 */
package app.gamelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R

/** Height of the game card item. */
val CARD_HEIGHT = 110.dp

/**
 *
 * A card composable component that displays an overlay for games available for download.
 * Shows a blurred background image, a gradient overlay and a download icon, title, and description.
 *
 * @param onItemClick Callback triggered when the card is clicked
 */
@Composable
fun GameItem(
    onItemClick: () -> Unit) {
    // Padding comes before clip and clickable, so the 12/12/12/8 dp margin is neither clipped nor
    // clickable, and the ripple stays inside the rounded 8 dp shape.
    Box (
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(CARD_HEIGHT)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onItemClick)) {
        // Decorative background with no content description; Crop fills the full 110 dp height and
        // cuts the overflow, and the blur softens it behind the text.
        Image(
            painter = painterResource(id = R.drawable.games_grid_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(CARD_HEIGHT)
                .align(Alignment.CenterEnd)
                .blur(5.dp),
            contentScale = ContentScale.Crop)
        // endY is in pixels, so at a density of 3 the 110 dp card is 330 px tall and ends about
        // 27% down the gradient; the whole card stays dark, darkest at the top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Black, Color.Transparent),
                        startY = 0f,
                        endY = 1200f
                    )
                )
        )
        // Drawn last so it sits above the image and the gradient, inset 16 dp from the bottom-left
        // corner.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 16.dp)
        ){
            // Tinted white to stand out against the dark overlay.
            Icon(
                painter = painterResource(id = R.drawable.ic_download_20),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White)
            Spacer(modifier = Modifier.height(4.dp))
            // Title at 16 sp, larger than the 12 sp description below it.
            Text(
                text = stringResource(id = R.string.games_available_for_download),
                color = Color.White,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.games_available_for_download_desc),
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }
}
