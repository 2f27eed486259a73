/*
 * Wraps the exit confirmation content in the app's themed sheet container.
 */
package app.ui.lobby

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults

@Composable
fun FriendsScreenContent(
    viewModel: GameOptionsSheetFragment
){
    TimepassDefaults.Sheet {
        ExitConfirmContent(viewModel = viewModel)
    }
}
