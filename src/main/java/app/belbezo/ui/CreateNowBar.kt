package app.belbezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.tokens.TimepassColors
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * App bar for the meme games screen: a background image, a faces image and a cream "create now"
 * pill laid out by constraint references. The whole bar takes the tap (GameItemContent), so
 * [onCreateClick] is not bound again here.
 */
internal class CreateNowBar(
    private val boxScope: ConstraintLayoutScope,
    private val onCreateClick: () -> Unit,
    private val context: BelbeZoFragment
) {
    @Composable
    operator fun invoke() = with(boxScope) {
        // The three references must be created in this order on each composition so every
        // constraint block keys to the same element.
        val (backgroundRef, buttonRef, facesRef) = createRefs()
        // 1.21f fixes the background's aspect ratio, so its height follows the width. Only the
        // bottom two corners are rounded, giving a flat top against the status area.
        Image(
            painterResource(R.drawable.meme_app_bar_bg),
            null,
            Modifier.constrainAs(backgroundRef, ConstraintBlock()).aspectRatio(1.21f)
                .clip(RoundedCornerShape(bottomStart = 22.dp, bottomEnd = 22.dp)),
            contentScale = ContentScale.Crop,
        )
        // The faces constraints depend on the button reference, so they sit above the pill.
        Image(
            painterResource(R.drawable.meme_app_bar_faces),
            "app-bar-faces-bg",
            Modifier.constrainAs(facesRef, ConstrainToAnchorBlock(buttonRef)),
            contentScale = ContentScale.Fit,
        )
        val size = TimepassDefaults.defaultSize
        // The pill gets small side padding and a medium bottom padding, 18 corner radius clipping
        // and cream fill, then 12 vertical inner padding.
        Row(
            Modifier.padding(start = size.small, end = size.small, bottom = size.medium)
                .constrainAs(buttonRef, FillParentConstraintBlock)
                .clip(RoundedCornerShape(18))
                .background(TimepassColors.warmCream, RoundedCornerShape(18))
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow uses the same color as the label, so both change together.
            val color = Color.Black
            Text(
                context.getString(R.string.create_now),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center,
            )
            Icon(painterResource(R.drawable.controls_box_arrow_right), null, tint = color)
        }
    }
}
