/*
 * Decoration box for the report text field. It is 50 dp high and full width, with 8 dp rounded
 * corners, a border and the input background colour. A hint appears behind the field while the
 * shared text is empty.
 */
package app.belbezo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors as AppColors
import app.theme.tokens.AppTheme

@Composable
internal fun ReportTextFieldContent(
    currentText: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    // Because clip comes before background, the rectangular background is cut to the rounded
    // shape. The 16 dp padding sits outside the parenthesised chain, so it follows the height and
    // insets the content within the 50 dp box.
    Box(
        modifier = (
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, AppColors.inputBorder, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(AppColors.inputBackground, RectangleShape)
                .height(50.dp)
                .fillMaxWidth(1.0f)
        ).padding(16.dp)
    ) {
        // Reads the MutableState, so the hint appears and disappears as the text changes.
        if (currentText.value.isEmpty()) {
            Text(
                text = stringResource(id = R.string.report_hint_text),
                color = AppTheme.colors.onBackgroundVariant
            )
        }
        // Drawn after the hint, so the editable field lies on top of it in the Box.
        innerTextField()
    }
}
