package ui.leaderboard

import app.compose.modifier.l1_2
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.banner.LoadStateContent

/**
 * Load state item at the bottom of the list, shown with a retry action.
 */
class ErrorItem(
    val pagingItems: x8.c_2<LeaderboardData>
) : (f1.b_2, x1.i_2, Int) -> Unit {

    override fun invoke(itemScope: f1.b_2, composer: x1.i_2, changed: Int) {
        var dirty = changed
        // When the caller has not yet said whether the item scope changed, the composer compares
        // it and records 4 (changed) or 2 (same).
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.K(itemScope)) 4 else 2)
        }
        // Skipping needs the scope to be unchanged and the composer to permit it.
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            // Shows the append load state of the paging items, with retry bound to those same
            // items.
            LoadStateContent(
                l1_2.a(itemScope, androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0f)),
                pagingItems.e().c,
                null,
                RetryFunction(0, pagingItems, x8.c_2::class.java, "retry", "retry()V", 0),
                null,
                composer,
                64,
                20
            )
        }
    }
}
