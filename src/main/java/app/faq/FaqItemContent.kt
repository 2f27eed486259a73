/*
 * Lays out one FAQ question row inside a caller-supplied ConstraintLayout scope. The question text
 * stretches from the parent start up to a trailing icon row pinned at the parent end. That row
 * holds an optional copy-link icon and an arrow. The arrow's rotation follows the item's expansion
 * Transition, using the spring spec from TweenSpecProvider.
 */
package app.faq

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.ui.compose.clickableNoRipple
import com.syvalix.timepass.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.text.font.FontWeight

class FaqItemContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onLinkClick: () -> Unit,
    private val questionText: String,
    private val itemIndex: Int,
    private val faqsModel: FaqsFragment,
    private val isExpanded: Transition<Boolean>
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
        with(layoutScope) {
            // Both references come from the same scope, so ConstrainLinkBlock can link the text's
            // end to the icon row's start.
            val (question, icon) = createRefs()

            Text(
                modifier = modifier.constrainAs(question, ConstrainLinkBlock(icon)),
                text = questionText,
                color = LocalColors.current.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = modifier.constrainAs(icon, ConstrainBottomBlock),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The copy icon appears only for the item at index 3, and only when the fragment's
                // inviteLink is neither null nor empty. Tapping it runs CopyLinkAction without a
                // ripple.
                if (itemIndex == 3)
                    if (!faqsModel.inviteLink.isNullOrEmpty())
                        Icon(
                            painterResource(R.drawable.copy),
                            contentDescription = null,
                            modifier = modifier.clickableNoRipple(CopyLinkAction(faqsModel)),
                            tint = LocalColors.current.onBackground
                        )

                // The target is 90 degrees when expanded and 0 when collapsed, so the
                // right-pointing arrow turns to point down as the transition runs.
                val rotation by isExpanded.animateFloat(
                    transitionSpec = { TweenSpecProvider(this, currentComposer, 0) }
                ) { expanded -> if (expanded) 90f else 0f }

                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(rotation),
                    tint = LocalColors.current.onBackground
                )
            }
        }
    }
}
