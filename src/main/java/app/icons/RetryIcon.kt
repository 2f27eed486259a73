package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a retry button: Material's refresh arrow. */
val retryIcon: ImageVector = Icons.Filled.Refresh
