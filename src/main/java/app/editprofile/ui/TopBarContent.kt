/*
 * Shows an empty icon button that calls onNavigateBack.
 */
package app.editprofile.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun TopBarContent(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) {}
}
