package app.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.dimens.sdp

/** [value] dp scaled with the screen, as app.ui.dimens' sdp scales it. */
@Composable
fun scaledDp(value: Int): Dp = value.sdp
