/*
 * Writes the captured count plus one, not the stored value plus one: with reviewCount 2 it stores
 * 3, even if the preference changed in the meantime.
 */
package app.platform

import androidx.core.content.edit

/**
 * The reels' rating sheet shown: stores [reviewCount] plus one as the times it was shown, as the
 * other screens' prompts do; the count is the one captured when the sheet was asked for.
 */
class ProxyReviewCountIncrementer(private val fragment: GameReelFragment, private val reviewCount: Int) : () -> Unit {
    override fun invoke() {
        fragment.sharedPrefsService.getPreferences().edit { putInt("show_proxy_review_count", reviewCount + 1) }
    }
}
