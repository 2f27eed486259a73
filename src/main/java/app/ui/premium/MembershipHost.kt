package app.ui.premium

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults.TimepassTheme

/**
 * Wraps the membership screen content in the app theme and a surface.
 * @param viewModel Host fragment that provides the view model.
 */
@Composable
fun MembershipHost(viewModel: WalletHostFragment) {
    // The app theme; Surface gives the content its theme background and colours.
    TimepassTheme(
        content = {
            Surface {
                MembershipScreenContent(viewModel)
            }
        }
    )
}
