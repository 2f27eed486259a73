/*
 * Draws a clickable drag-indicator icon in a row and runs the given onClick each time it is
 * tapped.
 */
package app.webview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import kotlin.Unit
import kotlinx.coroutines.flow.MutableStateFlow

class DragHandleCard(
    private val onClick: () -> Unit,
    private val state: MutableStateFlow<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row {
            Icon(
                painter = painterResource(id = R.drawable.drag_indicator),
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .clickable { onClick() }
                    .padding(6.dp)
            )
        }
    }
}
