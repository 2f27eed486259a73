/*
 * Supplies up to three randomly ordered entries from MainActivity.splashImageUrls, as an
 * initializer for saveable state.
 */
package app.tournament

import com.syvalix.timepass.app.ui.activity.MainActivity

internal object ShuffledNamesProvider : () -> List<String> {
        override fun invoke() = MainActivity.splashImageUrls.toList().shuffled().take(3)
    }
