/*
 * Supplies the DisposableEffect body, whose dispose step removes this tag's cached bounds entry.
 */
package app.banner

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class BoundsEffectFactory(private val tag: String) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return BoundsRemover(tag)
    }
}
