/*
 * Draws the premium avatar shop: a screen with a coin-balance top bar, a title and a result area
 * that shows a placeholder grid while loading and the avatar list once loaded. ImageCard renders
 * one avatar as a circular image above a status card whose label follows the avatar's
 * AvatarStatus. The screen takes all its data and callbacks as parameters and keeps no state of
 * its own, so every change comes in through recomposition.
 */
package app.membership.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.showResult as ResultScreen
import app.image.AvatarImage
import app.avatar.AvatarStatus
import app.share.StateCard
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.UiState
import app.ui.compose.clickableSingle
import app.ui.compose.measureText
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

/**
 * Shared by all three status labels and also measured for the coin icon, so changing the font size
 * here resizes the icon as well.
 */
private val labelStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = Typefaces.satoshiFontFamily
)

/**
 * Both taps are forwarded without arguments, so callers must bind the item's data into
 * onImageClick and onButtonClick beforehand.
 */
@Composable
fun ImageCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    price: Int,
    state: AvatarStatus,
    onImageClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    Column(
        modifier,
        Arrangement.spacedBy(10.dp),
        Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) makes the image as tall as the card is wide, and the circle clip crops
        // it round; only the image, not the status card, triggers onImageClick.
        AvatarImage(
            imageUrl,
            null,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickableSingle { onImageClick() })
        // Keyed on state, so a change such as NotOwned to Owned animates the card's content
        // instead of swapping it at once; the lambda reads animatedState rather than state so the
        // outgoing and incoming contents each keep their own label.
        AnimatedContent(
            targetState = state,
            contentAlignment = Alignment.Center,
            label = ""
        ) { animatedState ->
            StateCard(
                Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                animatedState,
                onButtonClick
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Each status gets its own label: NotOwned with a price of 150 shows the coin
                    // icon then "150", Owned shows the use string and InUse the in-use string.
                    when (animatedState) {
                        AvatarStatus.NotOwned -> {
                            // The price is converted once so the same string is both measured and
                            // drawn.
                            val priceString = price.toString()
                            // The coin icon is sized to the measured price text
                            Image(
                                painterResource(R.drawable.ic_tp_coin_32),
                                null,
                                Modifier.size(measureText(priceString, labelStyle).height)
                            )
                            Text(priceString, style = labelStyle)
                        }

                        AvatarStatus.Owned -> Text(
                            stringResource(R.string.use),
                            style = labelStyle
                        )

                        AvatarStatus.InUse -> Text(
                            stringResource(R.string.in_use),
                            style = labelStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * ownedIds may be null; it, inUseAvatar and onAvatarItemClick are handed unchanged to
 * AvatarListContent, and onPurchasedAvatarRetry becomes the result area's retry action.
 */
@Composable
fun PremiumAvatarsScreen(
    coinBalance: Int,
    inUseAvatar: String,
    premiumAvatars: UiState<List<AvatarItem>>,
    ownedIds: List<String>?,
    onPurchasedAvatarRetry: () -> Unit,
    onBackButtonClick: () -> Unit,
    onAvatarItemClick: (String, String, Int, AvatarStatus) -> Unit
) {
    // The Scaffold and the inner Column both paint the theme background, so the area behind the
    // top bar matches the content area.
    Scaffold(
        Modifier.fillMaxSize().background(
            AppTheme.LocalColorScheme.current.background,
            RectangleShape
        ), topBar = {
            CoinBalanceHeader(coinBalance, onBackButtonClick)
        }) {
        // The background is applied before padding(it), so it also fills the inset reserved for
        // the top bar, while the padding keeps the title and results below the header.
        Column(
            Modifier
                .fillMaxSize()
                .background(
                    AppTheme.LocalColorScheme.current.background,
                    RectangleShape
                )
                .padding(it), Arrangement.spacedBy(10.dp), Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.premium_avatars),
                Modifier.align(Alignment.Start).padding(horizontal = 16.dp),
                style = TextStyle(
                    color = AppTheme.LocalColorScheme.current.onBackground,
                    fontSize = 18.sp,
                    fontFamily = Typefaces.satoshiFontFamily,
                    fontWeight = FontWeight(600)
                )
            )
            // The loading slot gets the placeholder grid, and the content slot passes its value on
            // as the avatar list.
            ResultScreen(
                result = premiumAvatars,
                onRetryClick = onPurchasedAvatarRetry,
                loadingContent = { AvatarGrid() },
                content = { AvatarListContent(it, ownedIds, inUseAvatar, onAvatarItemClick) }
            )
        }
    }
}

/**
 * Shows nine placeholders in three fixed columns, so the loading state fills exactly three rows;
 * modifier goes to each placeholder, not to the grid itself.
 */
@Composable
fun AvatarGrid(modifier: Modifier = Modifier) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(9) {
            // PlaceholderRowContent returns a function, which is called here with the grid item
            // scope and the item index.
            PlaceholderRowContent(modifier)(this, it)
        }
    }
}
