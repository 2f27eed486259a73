/*
 * Shows a "Meme Games" title above a full-width promotional card, with 14 dp between them. The
 * card has a rounded, horizontally graded background and reports taps through onTryNowClick. Its
 * content is a ConstraintLayout that holds whatever PromoBannerContent returns, plus two empty
 * boxes placed by TitleConstraints and ButtonConstraints. One of those boxes also forwards taps to
 * onTryNowClick.
 */
package app.memes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.tokens.Typefaces
import app.theme.tokens.AppTheme

@Composable
fun BelbeZoHeader(
    modifier: Modifier = Modifier,
    onTryNowClick: () -> Unit
) {
    // Brush.horizontalGradient spreads these ten stops evenly from the left edge to the right, in
    // list order.
    val gradientColors = listOf(
        Color(0xFFFFA4F1),
        Color(0xFFFF85EC),
        Color(0xFFFE4CE2),
        Color(0xFFD52DDC),
        Color(0xFFAF33DD),
        Color(0xFF814FDE),
        Color(0xFF546AE0),
        Color(0xFF587BE0),
        Color(0xFF5E93E1),
        Color(0xFF6AC4E2),
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Meme Games",
                color = AppTheme.colors.onBackground,
                style = Typefaces.typography.title1Bold
            )
        }
        // Clip runs before background and clickable, so the gradient and the ripple are both cut
        // to the 12 dp corners; the transparent container color keeps the Card's own fill from
        // hiding the gradient.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Brush.horizontalGradient(gradientColors))
                .clickable { onTryNowClick() },
            colors = CardDefaults.cardColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent
            )
        ) {
            // The banner (PromoBannerContent) gives the card its height; both boxes are empty and
            // only take what the constraints give them.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Called with the layout scope, a no-op lambda and the tap callback; the function
                // it returns is invoked at once so its content is emitted inside this layout.
                PromoBannerContent(this, {}, onTryNowClick)()
                val (title, button) = createRefs()
                Box(modifier = Modifier.constrainAs(title, TitleConstraints))
                // Spans the full card height and calls the same onTryNowClick as the card itself.
                Box(
                    modifier = Modifier
                        .constrainAs(button, ButtonConstraints)
                        .clickable { onTryNowClick() }
                )
            }
        }
    }
}
