/*
 * Builds the meme editor screen. It holds the screen's own state: the typed title, the error flag
 * and its message, and a processing flag. It collects the font index, color index and capture
 * state from the view model and passes them to the top bar, bottom bar and content. Changes come
 * back through the view model setters and the shared mutable states, so each recomposition reads
 * fresh values.
 */
package dorrera.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.theme.tokens.AppTheme
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import dorrera.ui.DorreRaSheetFragment

@Composable
internal fun DorreRaScreenContent(sheetState: DorreRaSheetFragment) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val viewModel = sheetState.viewModel
    // Seeded once from the view model's name; with no key, later changes to that name do not reset
    // what the user typed.
    val gameTitleByUser = remember { mutableStateOf(viewModel.memeName.value) }
    val nameInputDialog = remember { mutableStateOf(false) }
    val inputtedText = remember { mutableStateOf("") }
    val selectedFontIndex by viewModel.titleStyleIndex.collectAsState()
    val selectedColorIndex by viewModel.titleColorIndex.collectAsState()
    // The same capture controller goes to both the bottom bar and the content.
    val playerInput = rememberCaptureController()
    val itemSelector by viewModel.captureState.collectAsState()
    val isProcessing = remember { mutableStateOf(false) }

    // Keyed only on the capture state, so the handler runs again each time that state changes,
    // passing the font and color indexes current at launch; a change to an index alone does not
    // rerun it.
    LaunchedEffect(itemSelector) {
        sheetState.onCaptureStateChanged(
            itemSelector,
            selectedFontIndex,
            selectedColorIndex,
            isProcessing,
            gameTitleByUser,
        )
    }

    val containerColor = AppTheme.colors.background
    val contentColor = AppTheme.colors.onBackground

    Scaffold(
        topBar = { MemeEditorTopBar(sheetState) },
        bottomBar = {
            MemeEditorBottomBar(nameInputDialog, gameTitleByUser, sheetState, isProcessing, playerInput)
        },
        containerColor = containerColor,
        contentColor = contentColor,
        content = { innerPadding ->
            MemeEditorContent2(
                playerInput,
                sheetState,
                selectedFontIndex,
                selectedColorIndex,
                gameTitleByUser,
                keyboardController,
                nameInputDialog,
                inputtedText,
                innerPadding,
            )
        }
    )
}
