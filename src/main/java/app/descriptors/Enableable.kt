/*
 * Declares an annotated element that reports whether it is enabled.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

interface Enableable : Annotated {

  val isEnabled: Boolean
}
