package app.profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Icon button that invokes [onClose] when pressed.
 *
 * @param onClose Action run when the button is pressed.
 */
@Composable
fun ComposableWrapper(onClose: () -> Unit) {
    // The button's content comes from a shared lambda, so every close button renders identically.
    IconButton(
        onClick = onClose,
        content = CloseButtonComposables.closeButton
    )
}
