/*
 * Adds function modifiers to the callable contract and narrows the original and container types.
 * Substitution may return null.
 */
package app.model.descriptors

interface FunctionDescriptor : CallableDescriptor, Annotated {
    val returnType: a10.g0_2?
    val index: Int
    val isInline: Boolean
    val isExternal: Boolean
    val isTailrec: Boolean
    override val original: FunctionDescriptor
    override fun getContainingDeclaration(): CallableOwner
    fun substitute(substitutionContext: iz.e_2, substitutor: j00.f_2, predicate: Int): FunctionDescriptor?
}
