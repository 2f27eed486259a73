package ui.leaderboard

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

// Button content: a row with the "view full list" / "collapse" label and its icon
class ExpandToggleButton(val isExpanded: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label follows the expanded state: "view full list" while collapsed, "collapse"
            // while expanded; the icon switches with it, so both always describe the same state.
            Text(stringResource(if (!isExpanded.value) R.string.view_full_list else R.string.collapse))
            Icon(if (!isExpanded.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, null)
        }
    }
}
