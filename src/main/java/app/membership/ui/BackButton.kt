package app.membership.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** The back arrow of the store's header. */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = ObroTorComposables.iconLambda)
}
