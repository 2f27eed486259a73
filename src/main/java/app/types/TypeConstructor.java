/*
 * Declares what a type constructor reports: type parameters, a constructor model, supertypes, its
 * declaring descriptor and a builtin flag.
 */
package app.types;

import java.util.Collection;
import java.util.List;

public interface TypeConstructor extends markers.TypeConstructorMarker {
    List<descriptors.TypeParameterDescriptor> getParameters();

    constructors.ConstructorModel getConstructor();

    Collection<PurchaseHistoryViewModel2> getSupertypes();

    descriptors.DeclarationDescriptor getDeclarationDescriptor();

    boolean isBuiltin();

}
