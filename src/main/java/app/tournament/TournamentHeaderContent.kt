/*
 * Lays out a tournament header inside a caller's ConstraintLayout: a column of text lines and
 * loading dots sits above a narrow card pinned to the bottom. Both children take references from
 * the same scope, and the column's bottom links to the card's top, so the card's position decides
 * where the column ends. All backgrounds follow LocalContentColor from the composition.
 */
package app.tournament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * owner must be the scope of the ConstraintLayout this is invoked in, because references are
 * created and applied through it.
 */
class TournamentHeaderContent(private val owner: ConstraintLayoutScope, private val onRetry: () -> Unit) {
    /**
     * As an operator invoke, an instance is called like a composable, for example header() inside
     * the layout content.
     */
    @Composable
    operator fun invoke() {
        // Constraint references for the header column and the card
        val (title, actionable) = owner.run { createRefs() }

        // Header text
        Column(
            with(owner) {
                Modifier.constrainAs(title) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    // With top and bottom both linked, the column is centred between the parent's
                    // top and the card's top, keeping at least 16dp from each.
                    bottom.linkTo(actionable.top, margin = 16.dp)
                }
            }
        ) {

                // Clip comes before background so the fill follows the 6dp rounded corners.
                Text(
                    text = "Tournament Name",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            color = LocalContentColor.current
                        )
                )

            // The column's vertical gaps run 4dp, 12dp and 10dp.
            Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = "data.poolPrize",
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            color = LocalContentColor.current
                        )
                )

            Spacer(modifier = Modifier.height(12.dp))

            // LoadingDots gets the same content color as the text backgrounds.
            LoadingDots(color = LocalContentColor.current)

            Spacer(modifier = Modifier.height(10.dp))


                    // This label uses a TextStyle at 12sp and a smaller 4dp corner.
                    Text(
                        text ="5 Days Left",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = LocalContentColor.current
                            )
                    )

        }
        Card(
            modifier = with(owner) {
                Modifier
                    .constrainAs(actionable) {
                        // Only bottom and horizontal centre are set, so the card sits 16dp above
                        // the parent's bottom at a fixed 106dp width.
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        centerHorizontallyTo(parent)
                    }
            }
                .width(106.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = LocalContentColor.current)
        ) {

        }
    }
}
