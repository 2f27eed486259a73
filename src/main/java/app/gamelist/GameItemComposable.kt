/*
 * Renders the game at one index, picking a card by viewType: 2 gives a ranked LikeCountCard, 3 a
 * PlayCard, and any other value, null included, an ImageCaptionTile. Every card gets the modifier
 * from u_2.d, the premium flag, an optional path and a callback that reports the index.
 */
package app.gamelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.ImageCaptionTile
import app.banner.LikeCountCard
import app.banner.PlayCard
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game
import d0.u_2
import g1.e0_2
import q10.g_2

private class GameItemComposable(private val games: List<Game>, private val viewType: Int?, private val onItemClick: (Int) -> Unit, private val imageSource: (String) -> g_2<String?>) {
    @Composable
    operator fun invoke(scope: e0_2, index: Int) {
        // The index must lie within games, or this lookup throws.
        val game = games[index]
        // A null isPremium counts as not premium.
        val isPremium = game.isPremium == true
        val expiresAt = game.expiresAt
        // The path is only built for premium games that have an expiresAt; all other cards get
        // null.
        val path = if (isPremium && expiresAt != null) {
            val ss = imageSource(expiresAt)
            // imageSource is called with expiresAt, and the value a2_2.l returns for it, given
            // initialPath, is cast to String?.
            a2_2.l(ss, game.initialPath, null).value as String?
        } else {
            null
        }
        val property = game.property
        val modifier = u_2.d(scope, Modifier)
        when (viewType) {
            2 -> {
                // A missing property or image falls back to an empty string.
                val img = property?.image ?: ""
                // Rank is one-based, so index 0 shows rank 1.
                val rank = index + 1
                val onClick = {
                    onItemClick(index)
                }
                // Bookmark clicks do nothing here.
                LikeCountCard(
                    modifier,
                    img,
                    rank,
                    isPremium = isPremium,
                    path = path,
                    onClick = onClick,
                    isFullWidth = false,
                    onBookmarkClick = {},
                )
            }

            3 -> { val thumb = property?.thumbnail ?: ""
                val onClick = {
                    onItemClick(index)
                }
                PlayCard(modifier, thumb, isPremium, path, onClick)
            }
            else -> { val thumb = property?.thumbnail ?: ""
                val onClick = {
                    onItemClick(index)
                }
                ImageCaptionTile(modifier, thumb, isPremium, path, onClick)
            }
        }
    }
}
