package visibility.modifiers

import app.model.descriptors.d1_2
import app.model.descriptors.e1_2

/** Visibility that is both protected and package-private. */
object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    /**
     * Returns 0 for itself and null for d1_2.b_2.c, then 1 for e_2.c or f_2.c and -1 otherwise.
     */
    override fun a(visibility: e1_2): Int? {
        if (this == visibility) return 0
        if (visibility === d1_2.b_2.c) return null
        return if (visibility === d1_2.e_2.c || visibility === d1_2.f_2.c) 1
        else -1
    }

    override fun c(): e1_2 = d1_2.g_2.c
}
