/*
 * Shows a full-width add button for an options step, whose click runs SelectOptionAction with the
 * sheet, the step and the option list.
 */
package dorrera.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import app.theme.tokens.AppTheme
import app.theme.tokens.ButtonContentColor
import app.theme.tokens.DisabledButtonContentColor
import dorrera.ui.DorreRaComposables
import dorrera.ui.DorreRaEditorBottomSheet

@Composable
internal fun OptionsListContent(
    step: String,
    items: List<AvailableOptionItem>,
    sheet: DorreRaEditorBottomSheet,
) {
    // A new action is built on each recomposition with the current sheet, step and items; the
    // button is enabled only for a non-blank step, so "" or "  " leaves it disabled and the action
    // unreachable.
    Button(
        onClick = SelectOptionAction(sheet, step, items),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        enabled = step.isNotBlank(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.buttonBackground,
            contentColor = ButtonContentColor,
            disabledContainerColor = AppTheme.colors.disabledButtonBackground,
            disabledContentColor = DisabledButtonContentColor,
        ),
        content = DorreRaComposables.addButtonLambda
    )
}
