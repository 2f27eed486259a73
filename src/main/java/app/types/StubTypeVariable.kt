/*
 * A stub type over an original type variable with its own type constructor; toString appends a
 * question mark when it is nullable. withNullability builds a new instance keeping the variable
 * and constructor, and the member scope is looked up once, at construction, from the variable's
 * owner.
 */
package app.types

import app.listeners.ClassDescriptorProvider
import app.types.checker.OriginalTypeVariable

class StubTypeVariable(
    originalTypeVariable: OriginalTypeVariable,
    isMarkedNullable: Boolean,
    @JvmField val constructor: TypeConstructor,
) : StubType(originalTypeVariable, isMarkedNullable) {
    override fun toString() = "Stub (BI): $originalTypeVariable" + if (isMarkedNullable) "?" else ""

    override fun getConstructor() = constructor

    override fun getMemberScope() = memberScope

    override fun withNullability(nullable: Boolean): StubTypeVariable {
        return StubTypeVariable(originalTypeVariable, nullable, constructor)
    }

    @JvmField
    val memberScope: ClassDescriptorProvider = originalTypeVariable.owner().scope().memberScope()
}
