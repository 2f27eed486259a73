/*
 * Contract for a class-level declaration that exposes a member scope, an optional supertype list,
 * member and contributed-function lookups, and a subclass test.
 */
package app.model.descriptors

interface ClassDescriptor : DeclarationDescriptor {
    val memberScope: hz.k_2
    val supertypes: MutableList<ClassDescriptor>?
    fun getMember(content: j00.c_2): KotlinType?
    fun <T : Any?> accept(value: jj.o0_2): T?
    fun getContributedFunctions(acc: j00.c_2, matchers: (j00.f_2) -> Boolean): Collection<j00.c_2>
    fun isSubclassOf(other: ClassDescriptor): Boolean
}
