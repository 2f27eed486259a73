/*
 * Renders one meme from a list as a card inside a lazy row, chosen by its position. It picks the
 * image, works out liked state and like total by merging a map of local like states with the
 * server fields, and picks a card type from the section type. It then passes the results to either
 * LikeCountCard or GameDetailCard, and both callbacks receive the item index.
 */
package app.memes.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.GameDetailCard
import app.banner.LikeCountCard
import app.cards.CardType
import com.syvalix.timepass.api.responses.belbeZo.Meme

internal class MemeCardItem(
    private val memes: List<Meme>,
    private val likeStates: Map<String, Boolean>,
    private val sectionType: String?,
    private val status: String,
    private val onItemClick: (Int) -> Unit,
    private val highlighted: Boolean,
    private val onLikeClick: (Int) -> Unit,
    private val compact: Boolean
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within memes, otherwise the lookup throws.
        val item = memes[index]
        // A non-empty thumbnail wins; an empty one falls back to the game image and then to an
        // empty string; a null thumbnail gives an empty string at once.
        val imageUrl = item.thumbnailUrl?.let { url -> url.ifEmpty { item.game?.property?.image ?: "" } } ?: ""
        val identifier = item.uuid
        val likeState = likeStates[identifier ?: ""]
        // A local entry overrides the server flag: local false with isLiked true gives true, and
        // no entry with isLiked null also gives true.
        val isNotLiked = if (likeState != null) likeState != true else item.isLiked != true
        // Null or unknown section types fall back to BASIC.
        val cardType = when (sectionType) {
            "statistical" -> CardType.STATISTICAL
            "my_games" -> CardType.MY_GAMES
            "top_10" -> CardType.TOP10
            else -> CardType.BASIC
        }
        val storedLike = identifier?.let { likeStates[it] }
        // Adjusts the server count by the local like state that is not yet reflected in it
        val likeDelta = when {
            storedLike == true && item.isLiked != true -> 1L
            !(storedLike == false && item.isLiked == true) -> 0L
            else -> -1L
        }
        // A null server count shows 0 without any adjustment.
        val likesCount = item.likesCount?.let { likeCount -> likeCount + likeDelta } ?: 0L
        val playsCount = item.totalPlays ?: 0L
        val impressionsText = likesCount.toString()
        val viewsText = playsCount.toString()
        val isDraft = status == "draft"

        // Ordinal 1 shows the ranked card, the others the plain card
        when (cardType.ordinal) {
            // likeCount gets the 1-based position (index 0 shows 1), while the like total goes in
            // likeCountText.
            1 -> {
                LikeCountCard(
                    modifier = with(scope) { Modifier.animateItemPlacement() },
                    imageUrl = imageUrl,
                    likeCount = index + 1,
                    showHeart = false,
                    playedText = "",
                    onClick = {
                        onItemClick(index)
                    },
                    isLiked = highlighted,
                    likeCountText = impressionsText,
                    playedCountText = viewsText,
                    showLikeCount = !isDraft,
                    showPlayed = isNotLiked,
                    onLikeClick = {
                        onLikeClick(index)
                    }
                )
            }
            // A missing name or subtitle shows "..."; the card is fixed at 104dp and, like the
            // ranked card, animates when its slot moves; any other ordinal renders nothing.
            0, 2, 3 -> {
                val cardLabel = item.name ?: "..."
                val cardHint = item.game?.property?.subtitle ?: "..."
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    GameDetailCard(
                        modifier = with(scope) { Modifier.animateItemPlacement() }.size(104.dp),
                        showTitleRow = false,
                        title = cardLabel,
                        subTitle = cardHint,
                        imageUrl = imageUrl,
                        showPlayCount = false,
                        playCountText = "",
                        onClick = {
                            onItemClick(index)
                        },
                        isLiked = highlighted,
                        likeCountText = impressionsText,
                        playedCountText = viewsText,
                        showLikeCount = !isDraft,
                        showPlayed = isNotLiked,
                        onLikeClick = {
                            onLikeClick(index)
                        },
                        showLikeButton = compact
                    )
                }
            }
            else -> {}
        }
    }
}
