/*
 * Draws one contact row as a bordered card, with the name on top and the number beneath it, both
 * pinned to the left edge. An invite button sits on the right, centred vertically. Colours come
 * from AppTheme.colors. A tap on the button only forwards to onInviteClick, so the invite action
 * itself belongs to the caller.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

@Composable
fun InviteCard(
    modifier: Modifier = Modifier,
    name: String,
    number: String,
    onInviteClick: () -> Unit,
    context: Context,
    contactId: Long
) {
    val activeColorScheme = AppTheme.colors
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, activeColorScheme.dividerColor)
    ) {
        val activeColorScheme = AppTheme.colors
        // Background is applied before padding, so it fills the whole card. Start padding is 12dp
        // and end padding is 8dp, which leaves less room on the button side.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .background(activeColorScheme.background)
                .padding(vertical = 12.dp)
                .padding(start = 12.dp, end = 8.dp),
        ) {
            // Three constraint references, one for each child; each child below binds to its own
            // reference through constrainAs.
            val (nameText, numberText, inviteButton) = createRefs()

            Text(
                modifier = Modifier.constrainAs(nameText) {
                    // Top-left anchor for the name; the number text hangs from this text's bottom
                    // edge.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = name,
                color = activeColorScheme.onBackground,
                fontFamily = Typefaces.satoshiFontFamily,
                fontSize = 15.sp
            )
            Text(
                modifier = Modifier.constrainAs(numberText) {
                    // Linking to nameText.bottom rather than to the parent stacks the number
                    // directly under the name, whatever height the name takes.
                    top.linkTo(nameText.bottom)
                    start.linkTo(parent.start)
                },
                text = number,
                color = activeColorScheme.onBackgroundVariant,
                fontSize = 14.sp,
                fontFamily = Typefaces.satoshiFontFamily
            )

            Button(
                modifier = Modifier.constrainAs(inviteButton) {
                    // Linking both top and bottom to the parent centres the button vertically
                    // across the two text lines.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                onClick = onInviteClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = activeColorScheme.enabledButtonColor
                )
            ) {
                Text(
                    text = "",
                    fontFamily = Typefaces.satoshiFontFamily,
                )
            }
        }
    }
}
