package app.auth.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import app.theme.tokens.ColorPalette
import app.theme.tokens.isDarkTheme

/**
 * Top bar actions. A plain back icon is shown for normal entry, and an outlined Skip button for
 * splash login. Both call onSkipClick.
 */
class TopBarLambda(
    private val fragment: AuthFragment,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each branch sits in its own replaceable group with a distinct key. This lets the
            // composer swap the two buttons cleanly when isSplashLogin flips, instead of mixing up
            // their slot state.
            if (!fragment.isSplashLogin) {
                composer.startReplaceableGroup(1767157370)
                IconButton(
                    onClick = SkipClickReference(fragment),
                    content = AuthComposables.backIcon,
                    composer = composer,
                    changed = 196608,
                    default = 30,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1767157823)
                OutlinedButton(
                    onClick = SkipClickTopBarReference(fragment),
                    border = com.google.android.gms.internal.play_billing.a2_2.b(
                        if (composer.isDarkTheme) ColorPalette.darkScheme else ColorPalette.defaultScheme,
                        1,
                    ),
                    colors = ButtonDefaults.e(0L, composer.consume(LocalContentColor).value, 0L, 0L, composer, 13),
                    content = AuthComposables.skipButton,
                    composer = composer,
                    changed = 805306368,
                    default = 430,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
