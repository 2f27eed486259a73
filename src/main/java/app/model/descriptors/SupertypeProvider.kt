/*
 * Looks up supertypes and filtered contributed functions by qualified name. The function lookup
 * may return null.
 */
package app.model.descriptors

interface SupertypeProvider {
    @hy.a_2
    fun getSupertypes(fqName: j00.c_2): MutableList<ClassOwner>

    fun getContributedFunctions(
        fqName: j00.c_2,
        matchers: (j00.f_2) -> Boolean
    ): Collection<j00.c_2>?
}
