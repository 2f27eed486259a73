package palette

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** The colour of the colour resource [id], as the likes sheet's friend buttons take it. */
@Composable
fun resolveColor(@ColorRes id: Int): Color = colorResource(id)
