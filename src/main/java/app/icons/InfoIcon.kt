package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of an info notice (the membership screen's plan notice): Material's info circle. */
val infoIcon: ImageVector = Icons.Filled.Info
