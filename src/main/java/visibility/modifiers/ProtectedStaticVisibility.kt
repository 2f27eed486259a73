package visibility.modifiers

import app.model.descriptors.d1_2
import app.model.descriptors.e1_2

/** Protected static visibility. */
object ProtectedStaticVisibility : e1_2("protected_static", true) {
    override fun b(): String = "protected/*protected static*/"

    /**
     * Returns d1_2.g_2.c, the same as the other visibilities in this package.
     */
    override fun c(): e1_2 = d1_2.g_2.c
}
