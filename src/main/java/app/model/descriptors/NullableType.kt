/*
 * Annotated contract that also reports whether the type accepts null.
 */
package app.model.descriptors


import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
interface NullableType : Annotated {
    val isNullable: Boolean
}
