/*
 * Holds a reusable composable lambda that draws the ios_share drawable as an icon.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.syvalix.timepass.R

object ShareIcons{
    val shareIcon: @Composable() (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ios_share),
            contentDescription = null // decorative image
        )
    }
}
