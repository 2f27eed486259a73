/*
 * Builds the body of the meme game bottom sheet: a centred title, then a row holding a cancel
 * button and a create button. Both buttons receive the same ComposeView and dialog. Cancel closes
 * the sheet through DisposeAndDismiss. Create runs OpenGameScreenAction, which also logs an event
 * and navigates. Button labels come from DialogButtonLambdas, so their text styles stay in one
 * place.
 */
package app.memes.ui

import androidx.compose.ui.platform.ComposeView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.tokens.TimepassColors
import app.ui.theme.GameTheme
import com.syvalix.timepass.R

internal class GameDialogContent(
    private val composeView: ComposeView,
    private val dialog: DorreRaBottomSheet,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(GameTheme.colors.surface, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The format argument is the literal string "30", which fills the placeholder in the
            // title resource.
            Text(
                text = stringResource(R.string.your_own_meme_game_in_x_sec, "30"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                color = GameTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = GameTheme.typography.title,
            )
            // This adds to the title's 16dp bottom padding, so the buttons sit 20dp below the
            // text.
            Spacer(modifier = Modifier.height(4.dp))
            // spacedBy(12.dp) leaves a fixed gap, and weight(1f) on both buttons gives each half
            // of the remaining width. For example, on a 360dp-wide sheet each button is (360 - 32
            // - 12) / 2 = 158dp.
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clip and border use the same 8dp rounded shape as the button, so the outline
                // follows the button's corners.
                TextButton(
                    onClick = DisposeAndDismiss(composeView, dialog),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, GameTheme.colors.outline, RoundedCornerShape(8.dp)),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = GameTheme.colors.surface,
                        contentColor = GameTheme.colors.onBackground,
                    ),
                    content = DialogButtonLambdas.cancelButtonLambda,
                )
                // A new action object is built on each recomposition, and it reads the dialog's
                // fields only when clicked.
                TextButton(
                    onClick = OpenGameScreenAction(composeView, dialog),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = GameTheme.colors.primary,
                        contentColor = TimepassColors.goldLight,
                    ),
                    content = DialogButtonLambdas.createGameButtonLambda,
                )
            }
        }
    }
}
