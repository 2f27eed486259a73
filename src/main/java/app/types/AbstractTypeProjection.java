/*
 * Gives every type projection final equality, hashing and text built only from its star flag,
 * projection kind and type, so subclasses supply just those accessors.
 */
package app.types;

public abstract class AbstractTypeProjection implements TypeProjection {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TypeProjection)) return false;

        TypeProjection other = (TypeProjection) obj;
        if (isStarProjection() != other.isStarProjection()) return false;
        if (getProjectionKind() != other.getProjectionKind()) return false;

        return getType().equals(other.getType());
    }

    @Override
    public final int hashCode() {
        // If ordinalOf gives 2, a star projection hashes to 31*2+17 = 79. A special type hashes to
        // 31*2+19 = 81 whatever its star flag.
        int result = dispatch.Ordinals.ordinalOf(getProjectionKind());
        
        if (TypeUtils.isSpecialType(getType())) {
            return 31 * result + 19;
        }
        
        return 31 * result + (isStarProjection() ? 17 : getType().hashCode());
    }

    @Override
    public final String toString() {
        if (isStarProjection()) return "*";
        // Kind 1 prints the bare type. Other kinds get the projectionLabel text and a space before
        // the type.
        if (getProjectionKind() == 1) return getType().toString();
        return ComposeNodeUpdater.projectionLabel(getProjectionKind()) + " " + getType();
    }
    
}
