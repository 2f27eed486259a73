/*
 * Maps each avatar state to a pair of theme colours, one for the container and one for the
 * content, and draws the caller's content inside a clickable rounded Surface.
 */
package app.share

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.AvatarStatus
import app.theme.tokens.AppTheme

/**
 * The button under a VIP avatar of the premium avatars grid (ImageCard): a pill whose colours tell
 * the avatar's [state] apart (to buy, bought, in use) around the [content] the card gives for it
 * (the price with a coin, Use, In use).
 */
@Composable
fun StateCard(
    modifier: Modifier = Modifier,
    state: AvatarStatus,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    // The when is an expression, so it must cover every AvatarStatus; a new state will not compile
    // until it is given colours.
    val (container, onContainer) = when (state) {
        AvatarStatus.NotOwned -> colors.primary to colors.onPrimary
        AvatarStatus.Owned -> colors.secondary to colors.onSecondary
        AvatarStatus.InUse -> colors.disabledButtonColor to colors.onBackground
    }
    // contentColor becomes the local content colour, so text and icons inside content take
    // onContainer without setting it.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = container,
        contentColor = onContainer,
    ) {
        // Only vertical padding is set; the width comes from the caller's modifier, and the
        // content is centred within it.
        Box(Modifier.padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}
