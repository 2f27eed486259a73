/*
 * Applies its stored TagConfig to each SemanticsTarget it is invoked with, through
 * SemanticsExtensions.applyTag.
 */
package app.friends

import constraints.SemanticsExtensions
import constraints.TagConfig
import semantics.SemanticsTarget

class SemanticsBlock2(
    private val semanticsProperties: TagConfig
) : (SemanticsTarget) -> Unit {
    override fun invoke(it: SemanticsTarget) {
        SemanticsExtensions.applyTag(it, semanticsProperties)
    }
}
