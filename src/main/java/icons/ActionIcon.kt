/*
 * A 24 by 24 vector holding one filled circle, built once at load and shared by every use.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The icon of the meme screens' round action button (app.belbezo.ui.ActionButtonContent), whose
 * art the first commit lacks: a placeholder, one solid disc on the 24dp grid, which the Icon
 * that shows it tints.
 */
val actionIcon: ImageVector = ImageVector.Builder(
    name = "actionIcon",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).path(fill = SolidColor(Color.Black)) {
    // The path starts at top centre; a radius of 10 leaves 2 units to each edge.
    moveTo(12f, 2f)
    // The circle is drawn as two half arcs, down to (12, 22) and back up, since one arc cannot end
    // where it starts.
    arcToRelative(10f, 10f, 0f, true, true, 0f, 20f)
    arcToRelative(10f, 10f, 0f, true, true, 0f, -20f)
    close()
}.build()
