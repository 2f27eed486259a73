/*
 * Shows a modal bottom sheet of languages as radio rows and reports the user's pick. LanguageSheet
 * keeps two saved states: the highlighted row index, seeded from currentLanguage, and a flag set
 * by the first click. Each row's click runs a LanguageItemClick built over those shared states, so
 * one pick locks the sheet against further choices. Dismissing the sheet calls hideSheet through
 * SheetDismissAction.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun RadioOption(modifier: Modifier = Modifier, text: String, selected: Boolean, enabled: Boolean = false, onClick: () -> Unit) {
    Row(modifier = modifier
        .background(AppTheme.colors.background, RoundedCornerShape(12.dp))
        .border(width = 1.dp, color = AppTheme.colors.dividerColor, shape = RoundedCornerShape(12.dp))
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .clickable(onClick = remember(selected, onClick) {{ if (!selected) onClick() }})
        .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text(text, fontFamily = Typefaces.satoshiFontFamily, color = AppTheme.colors.onBackground)
        AnimatedVisibility(visible = enabled, enter = fadeIn(), exit = fadeOut()) {
        }
        // The drawable flips with selected, and the content description is null.
        Icon(painter = painterResource(id = if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected), null, modifier = Modifier.size(24.dp), tint = AppTheme.colors.infoColor)
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSheet(currentLanguage: String, onLanguageSelected: (String) -> Unit, hideSheet: () -> Unit) {
    val languages = listOf(Pair("en", "English"), Pair("hi", "Hindi"))
    val selectedIndex = rememberSaveable {
        // indexOfFirst yields -1 for a code not in the list, which leaves every row unselected.
        // rememberSaveable runs this once, so later changes to currentLanguage do not move the
        // highlight.
        val currentLanguageIndex = languages.indexOfFirst { it.first == currentLanguage }
        mutableIntStateOf(currentLanguageIndex)
    }
    // Shared by all rows: once any row sets it to true, no row reacts again while this saved state
    // lives.
    val selectedState = rememberSaveable(init = BooleanStateInit)
    ModalBottomSheet(
        onDismissRequest = remember(hideSheet) { SheetDismissAction(hideSheet) },
        containerColor = AppTheme.colors.background, contentColor = AppTheme.colors.onBackground) {
            Column(modifier = Modifier.padding(bottom = 50.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            languages.forEachIndexed { index, pair ->
                RadioOption(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    text = pair.second, selected = selectedIndex.intValue == index,
                    enabled = selectedIndex.intValue == index && currentLanguage != pair.first,
                    onClick = remember(selectedState, selectedIndex, index, onLanguageSelected, pair.first) { LanguageItemClick(index, onLanguageSelected, pair.first, selectedState, selectedIndex) })
            }
        }
    }
}
