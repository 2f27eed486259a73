package visibility.modifiers

import app.model.descriptors.d1_2
import app.model.descriptors.e1_2

/** Package-private visibility. */
object PackageVisibility : e1_2("package", false) {
    override fun b(): String = "public/*package*/"

    /**
     * Returns 0 for itself, 1 for d1_2.e_2.c or d1_2.f_2.c, and -1 otherwise, never null.
     */
    override fun a(visibility: e1_2): Int? {
        if (this === visibility) return 0
        return if (visibility === d1_2.e_2.c || visibility === d1_2.f_2.c) 1
        else -1
    }

    override fun c(): e1_2 = d1_2.g_2.c
}
