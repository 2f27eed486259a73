package app.belbezo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Supplies the navigation action slot of the top bar from the fragment's icon choice.
 */
class CloseIconContent(@JvmField val fragment: DorreRaFragment) {

    @Composable
    operator fun invoke() {
        // A screen whose back is disabled shows the close cross; otherwise the default back arrow.
        val icon = if (fragment.isBackDisable) Icons.Outlined.Close else Icons.AutoMirrored.Filled.ArrowBack
        Icon(icon, null)
    }
}
