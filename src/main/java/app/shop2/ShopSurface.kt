/*
 * Hosts LoginScreenContent in a transparent Surface that fills all available space, passing the
 * login fragment and the caller's visibility flag straight through, so whatever lies beneath shows
 * around the content.
 */
package app.shop2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ShopSurface(viewModel: LoginFragment, visibleState: MutableState<Boolean>) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
        content = {
            LoginScreenContent(
                viewModel = viewModel,
                visibleState = visibleState
            )
        }
    )
}
