package app.banner

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.DisposableEffectResult

// Releases the tooltip state when the owning effect leaves the composition.
@OptIn(ExperimentalMaterial3Api::class)
class TooltipDisposeResult(val state: TooltipState) : DisposableEffectResult {
    /**
     * Called once by Compose when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        state.onDispose()
    }
}
