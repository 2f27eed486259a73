package app.ui.premium

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps the membership screen content in the app theme and a surface.
 * @param viewModel Host fragment that provides the view model.
 */
@Composable
fun MembershipHost(viewModel: WalletHostFragment) {
    // The helper supplies the shared scaffold; Surface gives the content its theme background and
    // colours.
    ComposeScaffoldHelper(
        content = {
            Surface {
                MembershipScreenContent(viewModel)
            }
        }
    )
}
