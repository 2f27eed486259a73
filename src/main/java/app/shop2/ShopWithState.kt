/*
 * Creates a visibility flag that starts false and is kept across recompositions by remember, then
 * renders ShopSurface with it inside the app theme.
 */
package app.shop2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.tokens.TimepassDefaults

@Composable
fun ShopWithState(viewModel: LoginFragment) {

    val visibleState = remember { mutableStateOf(false) }

    TimepassDefaults.Theme(content = {
        ShopSurface(viewModel, visibleState)
    })
}
