/*
 * Wires the Save bar. NameInputContent gets the shared name, error and progress state, the capture
 * controller, and a SaveNameAction bound to this sheet.
 */
package dorrera.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dev.shreyaspatil.capturable.controller.CaptureController

/**
 * The name sheet's Save bar: Save is on while the name shows no error and is not blank, and does
 * nothing while a save is under way ([isProcessing]).
 */
@Composable
internal fun MemeEditorBottomBar(
    nameError: MutableState<Boolean>,
    gameName: MutableState<String>,
    sheet: DorreRaSheetFragment,
    isProcessing: MutableState<Boolean>,
    card: CaptureController,
) {
    // invoke() composes the content in place.
    NameInputContent(nameError, gameName, SaveNameAction(sheet), isProcessing, card).invoke()
}
