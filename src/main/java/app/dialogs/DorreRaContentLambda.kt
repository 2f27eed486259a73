/*
 * Draws a tappable, rounded "create" label at the top of a constraint layout, with an arrow icon
 * beneath it. The label is placed by ConstraintLambda, and the arrow by a ConstraintAnchorLambda
 * built from the label's reference, so the arrow follows wherever the label lands. Tapping the
 * label runs OnboardingCreateClicked, which hides the intro overlay and switches the view model to
 * tab index 2.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.tokens.LocalTimepassTypography as LocalTypography
import app.theme.tokens.TimepassColors
import com.syvalix.timepass.R

/**
 * Must be invoked inside a composition. The scope supplies the references and constrainAs
 * modifiers, and the fragment supplies the string resource and the click handler.
 */
class DorreRaContentLambda(private val scope: ConstraintLayoutScope, private val updateInfo: () -> Unit, private val fragment: HomeFragment) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // Two references are needed, one for the label and one for the arrow that is anchored
            // to it.
            val (createText, arrow) = createRefs()
            val text = fragment.getString(R.string.create)
            val style = LocalTypography.current.label1Regular
            // Modifier order matters here. The blushWhite background fills the clipped shape,
            // including the 8dp side padding. The click target sits inside that padding, and the
            // extra 24dp start inset lies inside the tappable area, pushing the text to the right.
            Text(
                text = text,
                modifier = Modifier
                    .constrainAs(createText, ConstraintLambda)
                    .clip(RoundedCornerShape(12.dp))
                    .background(TimepassColors.blushWhite, RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp)
                    .clickable(onClick = OnboardingCreateClicked(fragment))
                    .padding(start = 24.dp),
                style = style,
            )
            // The arrow's constraint object is remembered per label reference, so recomposition
            // reuses it until createText changes.
            val arrowPainter = painterResource(R.drawable.ic_meme_arrow)
            // Arrow sits below the "create" label, aligned to its end edge
            val arrowConstraints = remember(createText) { ConstraintAnchorLambda(createText) }
            // Color.Unspecified keeps the drawable's own colours instead of applying the icon's
            // default tint.
            Icon(
                painter = arrowPainter,
                contentDescription = "meme-arrow",
                modifier = Modifier.constrainAs(arrow, arrowConstraints).size(50.dp),
                tint = Color.Unspecified,
            )
        }
    }
}
