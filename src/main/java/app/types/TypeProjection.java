/*
 * Describes a type argument by star flag, integer kind and type, and allows refinement against a
 * refiner.
 */
package app.types;

public interface TypeProjection extends markers.TypeArgumentMarker {
    boolean isStarProjection();

    int getProjectionKind();

    TypeProjection refine(refinement.TypeRefiner typeNode);

    PurchaseHistoryViewModel2 getType();

}
