package components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces

/**
 * One duration of a room in the mode sheet: its title and help text, outlined in the primary
 * colour while it is the chosen one. A tap reports its [index].
 */
@Composable
fun DurationOption(modifier: Modifier?, title: String, subtitle: String, index: Int, selected: Boolean, onSelect: (Int) -> Unit) {
    val colors = LocalTimepassColors.current
    // Modifier order matters here: border and clickable come before padding, so the outline and
    // the tap area also cover the padding. A null modifier falls back to a plain Modifier.
    Row(
        (modifier ?: Modifier).fillMaxWidth()
            .border(1.dp, if (selected) colors.primary else colors.dividerColor, RoundedCornerShape(12.dp))
            .clickable { onSelect(index) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio reports the same index as the row, so a tap on either gives the caller the
        // same event. The caller owns the selected state and must pass it back in for the outline
        // to change.
        RadioButton(selected = selected, onClick = { onSelect(index) })
        Column(Modifier.padding(start = 8.dp)) {
            Text(title, color = colors.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily)
            // The subtitle is smaller and uses the variant colour, so the title reads first.
            Text(subtitle, color = colors.onBackgroundVariant, fontSize = 12.sp, fontFamily = Typefaces.satoshiFontFamily)
        }
    }
}
