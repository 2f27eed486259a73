/*
 * Shows a modal bottom sheet that asks the user to confirm or cancel. It holds a caller-supplied
 * image, a one-line title, a description and two equal-width buttons. Every way out goes through
 * performAction: confirm, cancel, or a dismiss request from swiping or tapping outside.
 * performAction launches a coroutine on the composition's scope and hands the sheet state, the
 * chosen callback and onDismiss to SheetHideCoroutine. The caller supplies all text and callbacks,
 * and the sheet keeps its own state.
 */
package app.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.SheetSeparator
import app.theme.tokens.AppTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationSheet(
    modifier: Modifier = Modifier,
    image: @Composable () -> Unit,
    title: String,
    description: String,
    confirmText: String,
    cancelText: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit,
) {

    // With skipPartiallyExpanded set, the sheet has no half-height stop; it is either fully
    // expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Coroutines launched on this scope are cancelled when ConfirmationSheet leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // Wraps any callback in a launch so that the suspending SheetHideCoroutine can be started from
    // plain click handlers; a dismiss request passes an empty lambda as the action.
    val performAction = { action : () -> Unit ->
        coroutineScope.launch {
            SheetHideCoroutine(sheetState, action, onDismiss)
        }
    }

    val colors = AppTheme.colors
    // dragHandle is null, so no handle is drawn at the top, and only the two top corners are
    // rounded.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = { performAction {} },
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        sheetState = sheetState,
        containerColor = colors.background,
        contentColor = colors.onBackground,
        dragHandle = null,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(20.dp))
            image()

            Spacer(modifier = Modifier.height(24.dp))
            // The title is cut to one line with an ellipsis, while the description below has no
            // line limit and wraps.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(modifier = Modifier.height(44.dp))
            SheetSeparator()
            Spacer(modifier = Modifier.height(8.dp))

            // Both buttons take weight 1f, so they split the row's width equally after the 8 dp
            // gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            ) {
                // Confirm uses a filled Button with a transparent container and a primary border,
                // while cancel below uses an OutlinedButton filled with the secondary colour and
                // white text.
                Button(
                    onClick = { performAction(onConfirmClick) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                ) {
                    Text(confirmText)
                }

                OutlinedButton(
                    onClick = { performAction(onCancelClick) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = Color.White
                    ),
                )
                {
                    Text(cancelText)
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
