/*
 * Renders one paged meme as a GameDetailCard, merging the server's like state with the local like
 * choices kept in likedMap. For each index it resolves the item, decides whether the played count
 * shows, adjusts the like count and picks a thumbnail. Card taps go to LoadCategoryAction2 and
 * like taps go to MemeSaveLambda. Placeholder (null) items render nothing.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.banner.GameDetailCard
import com.syvalix.timepass.api.responses.belbeZo.Meme

internal class MemeItemsContent(
    private val memes: LazyPagingItems<Meme>,
    private val fragment: DorreRaFragment,
    private val liked: Boolean,
    private val likedMap: State<Map<String, Boolean>>,
) {
    @Composable
    operator fun invoke(index: Int) {
        val challenge = memes[index]
        if (challenge != null) Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            val uuid = challenge.uuid
            // A local entry wins over the server flag: with a stored value, notLiked is true
            // unless that value is true; without one it falls back to challenge.isLiked, where
            // null counts as not liked.
            val storedLike = likedMap.value[uuid ?: ""]
            val isLiked = challenge.isLiked
            val notLiked = if (storedLike != null) {
                likedMap.value[uuid ?: ""] != true
            } else {
                isLiked != true
            }
            // Adjusts the server count by the local like state
            val likedLocally = likedMap.value[uuid] == true
            // Example: local true with server false gives +1, so a count of 10 shows 11. Local
            // false with server true gives -1, so 10 shows 9. Agreeing or absent states give 0.
            val likeClickedDelta = if (likedLocally && isLiked != true) {
                1L
            } else if (likedMap.value[uuid] == false && isLiked == true) {
                -1L
            } else {
                0L
            }
            // A null URL gives an empty string, while an empty URL falls back to the game's
            // property thumbnail, or an empty string if that is missing.
            val thumbnail = challenge.thumbnailUrl.let {
                if (it == null) {
                    ""
                } else if (it.isEmpty()) {
                    challenge.game?.property?.thumbnail ?: ""
                } else {
                    it
                }
            }
            // isLiked uses the constructor flag for every item, not the per-meme state. A null
            // likesCount shows 0 whatever the delta. The draft slug means exactly one of the like
            // count and the like button is shown.
            GameDetailCard(
                showTitleRow = false,
                title = challenge.name ?: "",
                subTitle = "",
                imageUrl = thumbnail,
                showPlayCount = false,
                playCountText = "",
                onClick = LoadCategoryAction2(challenge, fragment),
                isLiked = liked,
                likeCountText = (challenge.likesCount?.plus(likeClickedDelta) ?: 0L).toString(),
                playedCountText = (challenge.totalPlays ?: 0L).toString(),
                showLikeCount = fragment.categorySlug != "draft",
                showPlayed = notLiked,
                onLikeClick = MemeSaveLambda(challenge, fragment),
                showLikeButton = fragment.categorySlug == "draft",
            )
        }
    }
}
