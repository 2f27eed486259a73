/*
 * Renders a full-width text button whose label and arrow icon follow the expanded flag in the
 * shared MutableState. The click callback is passed in separately, so changing that flag is up to
 * the caller; this class only reads it. Because expandedState.value is read during composition, a
 * change to the flag recomposes the label and icon.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.tokens.TimepassColors
import app.theme.tokens.LocalTimepassColors
import com.syvalix.timepass.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.Alignment

/**
 * Footer text button showing the expand or collapse label and arrow for the list.
 */
internal class ExpandItemContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            colors = ButtonDefaults.textButtonColors(
                contentColor = TimepassColors.pureBlue,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (expandedState.value.not()) {
                        stringResource(R.string.view_full_list)
                    } else {
                        stringResource(R.string.collapse)
                    },
                    color = LocalTimepassColors.current.infoColor,
                )
                Icon(
                    imageVector = if (expandedState.value.not()) {
                        Icons.Filled.KeyboardArrowDown
                    } else {
                        Icons.Filled.KeyboardArrowUp
                    },
                    contentDescription = null,
                    tint = LocalTimepassColors.current.infoColor,
                )
            }
        }
    }
}
