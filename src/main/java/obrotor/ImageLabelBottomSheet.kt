/*
 * Shows a fully expanded modal bottom sheet on a transparent background. It holds a close button
 * at the top, a labeled image button in the body, and the caller's label content in a bottom card.
 * Every way of dismissing it goes through the same hide lambda: a swipe or outside tap, the close
 * button, and the image button.
 */
package obrotor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurchasedProductSheet(
    modifier: Modifier = Modifier,
    imageUrl: String,
    color: Long,
    onDismiss: () -> Unit,
    labelContent: @Composable () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // sheetState.hide() suspends until the closing animation ends, so onDismiss only fires after
    // the sheet is gone, and the pair must run inside a coroutine.
    val hide: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            onDismiss()
        }
    }
    ModalBottomSheet(
        onDismissRequest = hide,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        Scaffold(
            modifier =
                Modifier.fillMaxWidth(1f),
            topBar = {
                CloseButton(onClick = hide)
            },
            bottomBar = {
                bottomCard {
                    labelContent()
                }
            },
            containerColor = Color.Transparent,
        ) {
            labeledButton(imageUrl = imageUrl, color = color, onClick = hide)
        }
    }
}

val scrimColor: Color = Color(0xFF16191D)
