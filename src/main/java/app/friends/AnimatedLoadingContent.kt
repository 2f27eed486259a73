/*
 * Renders a FriendStatus: for Loading it draws k4_2.a in the theme accent with stroke width 3f and
 * strokeCap 1, and for every other state it draws t0_2.d, whose click calls onRetry. Both branches
 * size their modifiers from spacing through h_2, and colours come from AppTheme.LocalColorScheme
 * on each composition.
 */
package app.friends

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.p
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme
import v1.k4_2
import v1.p0_2
import v1.t0_2
import y0.l_2
import z3.h_2

public class AnimatedLoadingContent(
    private val spacing: Long,
    private val onRetry: () -> Unit,
) {
    @Composable
    public operator fun invoke(
        scope: l_2,
        state: FriendStatus,
    ) {
        when (state) {
            FriendStatus.Loading -> {
                k4_2.a(
                    modifier = Modifier
                        .l(h_2.a(spacing))
                        .f(8f),
                    color = AppTheme.LocalColorScheme.current.accent,
                    strokeWidth = 3f,
                    strokeCap = 1,
                )
            }

            else -> {
                t0_2.d(
                    onClick = onRetry,
                    modifier = Modifier.p(h_2.b(spacing)),
                    colors = AppTheme.LocalColorScheme.current.run {
                        // p0_2.f receives the scheme's background first, then a second colour
                        // chosen by state: Success gives accent, while Empty and Error give
                        // secondary.
                        p0_2.f(
                            background,
                            when (state) {
                                FriendStatus.Loading,
                                FriendStatus.Success,
                                -> accent
                                FriendStatus.Empty,
                                FriendStatus.Error,
                                -> secondary
                            },
                        )
                    },
                ) {}
            }
        }
    }
}
