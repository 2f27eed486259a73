package app.belbezo

import kotlin.jvm.internal.Lambda
import q2.ColorPalette
import q2.SolidColor
import s1.CloseIcons
import t1.DefaultCloseIcon
import u2.ImageVector
import u2.PathBuilder
import x1.Composer
import app.share.ShareSheetKt

/**
 * Supplies the navigation action slot of the top bar from the fragment's icon choice.
 */
class CloseIconContent(@JvmField val fragment: DorreRaFragment) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var cachedCloseIcon: ImageVector?
            if (fragment.showCloseIcon) {
                cachedCloseIcon = CloseIcons.cachedCloseIcon
                if (cachedCloseIcon == null) {
                    // Viewport and default size are both 24 units, matching the path coordinates
                    // below.
                    val imageVectorBuilder = ImageVector.ImageVectorBuilder(
                        "Outlined.Close",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96
                    )
                    val fill = SolidColor(ColorPalette.black)
                    val path = PathBuilder()
                    // The outline traces a cross whose arms are about 1.41 units thick, centred at
                    // 12,12 inside the 5 to 19 square.
                    path.moveTo(19.0f, 6.41f)
                    path.lineTo(17.59f, 5.0f)
                    path.lineTo(12.0f, 10.59f)
                    path.lineTo(6.41f, 5.0f)
                    path.lineTo(5.0f, 6.41f)
                    path.lineTo(10.59f, 12.0f)
                    path.lineTo(5.0f, 17.59f)
                    path.lineTo(6.41f, 19.0f)
                    path.lineTo(12.0f, 13.41f)
                    path.lineTo(17.59f, 19.0f)
                    path.lineTo(19.0f, 17.59f)
                    path.lineTo(13.41f, 12.0f)
                    path.lineTo(19.0f, 6.41f)
                    path.close()
                    ImageVector.ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill)
                    cachedCloseIcon = imageVectorBuilder.build()
                    CloseIcons.cachedCloseIcon = cachedCloseIcon
                }
            } else {
                // With the flag off, a different default icon is used and the cache above is left
                // untouched.
                cachedCloseIcon = DefaultCloseIcon.getDefaultClose()
            }
            ShareSheetKt.ShareSheet(
                null,
                cachedCloseIcon,
                null,
                null,
                0L,
                composer,
                0,
                29
            )
        }
        return Unit
    }
}
