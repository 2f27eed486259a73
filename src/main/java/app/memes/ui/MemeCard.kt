/*
 * Draws a full-width, 60dp-high tappable banner. The modifier paints a horizontal gradient behind
 * a Card with transparent colors. Two decorative images fill the card, then a row holds a 70dp box
 * with a background icon and MemeLoader, the title, and a rounded clickable area placed through
 * ConstraintLayout. Taps on the whole card and on that area both run onClick, which defaults to
 * the shared NoOpAction.
 */
package app.memes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces.satoshiFontFamily

/**
 * The caller's modifier comes first in the chain, so it wraps the card's own width, height and
 * gradient.
 */
@Composable
fun MemeCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpAction.Instance
) {
    // Brush.horizontalGradient spreads these ten stops evenly from left to right.
    val gradientColors =  listOf(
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
    // The background comes before clickable, so the ripple draws over the gradient; the
    // transparent container lets the gradient show.
    Card(
        modifier = modifier.fillMaxWidth().height(60.dp).background(Brush.horizontalGradient(gradientColors)).clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = Color.Transparent, contentColor = Color.Transparent),
    ) {
        // Later children draw on top. The matchParentSize icons take this Box's size without
        // affecting it, so the Row sets its size.
        Box {
            // A Color.Unspecified tint draws both images in their own colors.
            Icon(
                painter = painterResource(R.drawable.ic_meme_card_bg),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            Icon(
                bitmap = ImageBitmap.imageResource(R.drawable.ic_meme_emoji),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.size(70.dp)
                ) {
                    // The white tint recolors this background, and MemeLoader draws above it over
                    // the same 70dp area.
                    Icon(
                        painter = painterResource(R.drawable.ic_new_meme_bg),
                        tint = Color.White,
                        contentDescription = "meme-bg",
                        modifier = Modifier.matchParentSize()
                    )
                    MemeLoader(Modifier.matchParentSize(), 70.dp)
                }
                // The weight gives the text all width left after the 70dp box and the action area,
                // which pushes that area to the row's end.
                Text(
                    text = stringResource(R.string.create_your_own_meme_games),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = satoshiFontFamily,
                    modifier = Modifier.weight(1f)
                )
                // Because clip comes before clickable, the action area's ripple stays inside these
                // 10dp rounded corners.
                val shape = RoundedCornerShape(10.dp)
                ConstraintLayout {
                    val action = createRef()
                    Box(
                        modifier = Modifier
                            .constrainAs(action, ConstrainToParent.Instance)
                            .clip(shape)
                            .clickable(onClick = CallbackInvoker(onClick))
                    )
                }
            }
        }
    }
}
