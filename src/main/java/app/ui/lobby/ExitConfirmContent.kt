/*
 * Draws the exit confirmation for GameOptionsSheetFragment: an animated list of expiring games, a
 * question, and a row of Cancel and Exit buttons. Everything comes from the fragment passed in.
 * Its games decide whether the list shows, its orientation sets the list width, its realmStorage
 * supplies the expiry flow, and isHost picks the button styling. In both branches Cancel calls
 * dismiss and Exit calls exitGame, so only the look differs between host and guest.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.appColors
import designsystem.appTypography
import theme.OnAccentColor

@Composable
fun ExitConfirmContent(viewModel: GameOptionsSheetFragment) {
        // This is a bound function reference, not a call, so ExpiringGamesList receives
        // getExpiresAtFlow itself and decides when to invoke it.
        val expiresAtFlow = viewModel.realmStorage::getExpiresAtFlow
        // The game list only takes half the width in landscape
        val widthFraction = if (viewModel.orientation == "LANDSCAPE") 0.5f else 1.0f
        // Only the top corners are rounded, so the column sits flush with the bottom edge, and the
        // bottom padding keeps the buttons off that edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(appColors.background)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When games becomes empty, the list collapses with the default AnimatedVisibility
            // transition, leaving only the prompt and buttons.
            AnimatedVisibility(visible = viewModel.games.isNotEmpty()) {
                ExpiringGamesList(widthFraction, viewModel, expiresAtFlow)
            }
            Spacer(Modifier.height(32.dp))
            Text(
                text = "Are you sure you want to exit?",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = appColors.onBackground,
                textAlign = TextAlign.Center,
                style = appTypography.body
            )
            Spacer(Modifier.height(24.dp))
            // Both buttons take weight 1f, so each gets half the row after the 12dp gap. On a
            // 360dp row with 16dp side padding, each is (360 - 32 - 12) / 2 = 158dp wide.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Hosts get an outlined neutral Cancel next to a solid accent Exit. Other players
                // get the same Cancel and an Exit outlined and tinted in the danger color on the
                // background.
                if (viewModel.isHost) {
                    Button(
                        onClick = { viewModel.dismiss() },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, appColors.border, RoundedCornerShape(8.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = appColors.background,
                            contentColor = appColors.onBackground
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text("Cancel")
                    }
                    // Filled with the accent color and OnAccentColor text, with no border, unlike
                    // the Cancel beside it.
                    Button(
                        onClick = { viewModel.exitGame() },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = appColors.accent,
                            contentColor = OnAccentColor
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text("Exit")
                    }
                }
                else {
                    Button(
                        onClick = { viewModel.dismiss() },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, appColors.border, RoundedCornerShape(8.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = appColors.background,
                            contentColor = appColors.onBackground
                        )
                    ) {
                        Text("Cancel")
                    }
                    // Same exitGame action as the host's Exit. Clip and border share the 8dp
                    // corner radius, so the danger outline follows the rounded shape.
                    Button(
                        onClick = { viewModel.exitGame() },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, appColors.danger, RoundedCornerShape(8.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = appColors.background,
                            contentColor = appColors.danger
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text("Exit")
                    }
                }
            }
        }
}
