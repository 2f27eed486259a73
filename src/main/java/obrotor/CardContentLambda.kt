package obrotor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content of bottomCard's Card: [content] in a full-width box with 24dp padding on every side
 * (the decompiled lambda class it was, restored as the Card content it builds).
 */
fun CardContentLambda(content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    ) {
        content()
    }
}
