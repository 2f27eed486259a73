/*
 * Immutable value pairing a camera state type with an optional error, whose equality, hashing and
 * text form depend only on those two fields.
 */
package app.camera;

public final class CameraStateValue extends ValuesView {
    public final ValuesView.Type type;
    public final ValuesView.StateError error;

    public CameraStateValue(ValuesView.Type type, StateErrorValue error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public final ValuesView.StateError getError() {
        return this.error;
    }

    @Override
    public final ValuesView.Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ValuesView) {
            ValuesView other = (ValuesView) o;
            // Compares through the getters, so any ValuesView with an equal type and an equal or
            // jointly null error counts as equal, not only this class.
            return this.type.equals(other.getType()) && (this.error == null ? other.getError() == null : this.error.equals(other.getError()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The type hash is mixed with the constant before the error hash is XORed in, and a null
        // error adds 0, so two values with the same type and no error hash alike.
        int h = (this.type.hashCode() ^ 1000003) * 1000003;
        return h ^ (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public final String toString() {
        return "CameraState{type=" + this.type + ", error=" + this.error + "}";
    }
}
