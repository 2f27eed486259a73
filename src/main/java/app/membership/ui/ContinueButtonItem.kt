/*
 * Full-width grid item: an IconButton that runs onClick when tapped and draws CompactButton as its
 * content.
 */
package app.membership.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.ContinueButtonItem(
    onClick: () -> Unit
) {
    // The 20 dp vertical padding follows the width and height modifiers, adding space above and
    // below the button.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 20.dp)
    ) {
        CompactButton()
    }
}
