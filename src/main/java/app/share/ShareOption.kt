/*
 * Draws one selectable share option as a rounded card with a toggle switch, a bold title and a
 * smaller subtitle. The caller owns the selection state: it passes `selected` in and learns of a
 * tap only through onItemSelected, which receives this option's index. All colors follow
 * `selected`. Selected means a blue fill, border and white text. Unselected means a white fill,
 * black border and black text.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import app.ui.lobby.ToggleSwitch

@Composable
fun ShareOption(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    index: Int,
    selected: Boolean,
    onItemSelected: (Int) -> Unit
) {
    // For example, selected=true gives a 0xFF0077FF fill, border and white text, so the border
    // blends into the fill. With false, the black border outlines a white card.
    val backgrounColor : Color = if(selected) Color(0xFF0077FF) else Color.White
    val borderColor : Color = if(selected) Color(0xFF0077FF) else Color.Black
    val textColor : Color = if(selected) Color.White else Color.Black
    val shapes = RoundedCornerShape(12.dp)
    // The clip comes before the background and clickable so that the fill and the press feedback
    // stay inside the 12dp rounded corners. Tapping anywhere on the card reports this option's
    // index.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(2.dp, borderColor, shapes)
            .clip(shapes)
            .background(backgrounColor, RectangleShape)
            .clickable(
                onClick = { onItemSelected(index) }
            ),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.Black,
            disabledContainerColor = Color.Gray,
            disabledContentColor = Color.DarkGray
        )
    ) {
        // The Card draws its own white container over the modifier background, so the Row repeats
        // the fill color. This is what makes the blue selected state visible.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgrounColor)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The toggle ignores the new checked value and just reports the index, like a card
            // tap. Turning a selected item's switch off still sends the same index, and the caller
            // decides what that means. It is pinned to the top so it lines up with the title on
            // multi-line text.
            ToggleSwitch(
                modifier = Modifier.align(Alignment.Top).padding(start = 4.dp, top = 4.dp)
                ,checked = selected,
                onCheckedChange = {
                    onItemSelected(index)
                }
            )
            Spacer(Modifier.width(10.dp))
            // Takes the remaining row width after the switch and the 10dp gap.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start

            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A lighter and smaller style than the title, with no explicit alignment, so it
                // starts at the left of the column.
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = Typefaces.satoshiFontFamily,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}
