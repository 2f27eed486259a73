package app.banner

import android.util.Pair
import androidx.compose.runtime.DisposableEffectResult
import app.flows.AppSingleton

/**
 * Removes the bounds entry under the screen that is current at dispose time. If the screen
 * changed since the bounds were reported, the old entry stays in the map.
 */
class BoundsRemover(private val key: String) : DisposableEffectResult {
    override fun dispose() {
        val modeName = AppSingleton.getInstance().screenName
        AppSingleton.getInstance().viewBoundsCache.remove(Pair(modeName, key))
    }
}
