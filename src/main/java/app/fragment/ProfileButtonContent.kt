package app.fragment

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import v1.j1_2
import v1.k1_2
import v1.y5_2

/**
 * Root composable content for the profile screen: fills the width and draws the profile content on
 * the theme colour read from the composition.
 */
class ProfileButtonContent(
    private val fragment: ProfileFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Masking with 0xb and comparing to 2 means no argument changed, so when the composer
        // allows skipping the whole group is skipped.
        if (((flags) and (0xb))==2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            y5_2.a(
                g_2.d(Modifier, 1f),
                null,
                (composer.consume(k1_2.a_5) as j1_2).n,
                0L,
                0f,
                0f,
                null,
                f2.b_2.b(composer, 1384539061, ProfileContentComposable(fragment)),
                composer,
                12582918,
                122,
            )
        }
    }
}
