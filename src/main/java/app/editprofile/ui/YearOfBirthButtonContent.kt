/*
 * Fills a button row with a year-of-birth label at the start and a down arrow at the end. Both are
 * drawn in the theme background color, and the label includes the year only when it is set and
 * positive.
 */
package app.editprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * Declared on RowScope, so it can only be called inside a row scope, such as a Button's content
 * lambda.
 */
@Composable
fun RowScope.YearOfBirthButtonContent(yearOfBirth: Int?) {
    // fillMaxWidth with SpaceBetween pushes the text to the start and the arrow to the end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null, zero or negative year shows only the label, while 1990 renders as the label
        // followed by ": 1990".
        Text(
            text = if (yearOfBirth != null && yearOfBirth > 0) {
                stringResource(R.string.year_of_birth) + ": " + yearOfBirth
            } else stringResource(R.string.year_of_birth),
            color = AppTheme.colors.background,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Typefaces.satoshiFontFamily,
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            tint = AppTheme.colors.background
        )
    }
}
