/*
 * Builds a class descriptor from the primary declaration's capacity, entries and size, the
 * member's name, and whether a secondary declaration exists; visibility, declaration kind and the
 * remaining flags are fixed.
 */
package app.descriptors

import declarations.ClassDeclaration
import declarations.ClassOwner
import declarations.MemberDescriptor
import declarations.NamedMember
import meta.Visibilities

class LazyClassDescriptor(
  ownerDescriptor: ClassOwner,
  val primary: ClassDeclaration,
  val secondary: ClassDeclaration?,
  val declaration: NamedMember,
) : DescriptorBase(
  containingDeclaration = ownerDescriptor,
  visibility = Visibilities.Default,
  initialCapacity = primary.capacity(),
  initialSet = primary.entries(),
  reflective = secondary != null,
  initalMap = declaration.getName(),
  initialMapSize = primary.size(),
  initialClassId = null,
  initialKind = MemberDescriptor.KeyKind.DECLARATION,
  initialBool = false,
  initialString = null
)
