/*
 * Returns a lazy item lambda that draws items[index] as a DrawableButton; a click passes that
 * index to onClick.
 */
package app.banner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ListItemContent(
    items: List<AppShareData>,
    onClick: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit =
    {
        val item = items[it]
        DrawableButton(Modifier, item.icon, item.name, { onClick(it) })
    }
