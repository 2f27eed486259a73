/*
 * Turns design integers into dp and sp against the current configuration, so reading them needs a
 * composition.
 */
package app.ui.dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Sizes that grow with the screen, as the sdp/ssp dimensions do: a value is meant for a screen
// 360 dp wide at its smallest side and scales linearly from there (10.sdp is 12 dp on a 432 dp one).

private const val BASE_WIDTH_DP = 360f

val Int.sdp: Dp
    /**
     * The Int product is formed first and then divided as a Float: 16.sdp on a 320 dp screen is
     * 5120 / 360, about 14.2 dp.
     */
    @Composable get() = (this * LocalConfiguration.current.smallestScreenWidthDp / BASE_WIDTH_DP).dp

val Int.ssp: TextUnit
    @Composable get() = (this * LocalConfiguration.current.smallestScreenWidthDp / BASE_WIDTH_DP).sp
