/*
 * Shows the lobby game's thumbnail from the view model as a small cropped, rounded image.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image.AvatarImage

/**
 * RoundedCornerShape(15) is a percentage, so on the 40 dp square each corner is 6 dp; Crop fills
 * the square and trims the overflow.
 */
@Composable
fun GameThumbnailContent(viewModel: LobbyBottomSheet) {
    AvatarImage(
        url = viewModel.gameThumbnail,
        contentDescription = "game-thumbnail",
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(15)),
        contentScale = ContentScale.Crop,
    )
}
