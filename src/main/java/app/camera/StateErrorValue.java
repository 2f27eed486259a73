/*
 * Immutable error value made of a code and an optional cause, whose equality, hashing and text
 * form depend only on those two fields.
 */
package app.camera;

public final class StateErrorValue extends ValuesView.StateError {
    public final int code;
    public final Throwable cause;

    public StateErrorValue(Throwable cause, int code) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ValuesView.StateError) {
            ValuesView.StateError other = (ValuesView.StateError) o;
            // Any StateError with the same code and an equal or jointly null cause counts as
            // equal, whatever its class.
            return this.code == other.getCode() && (this.cause == null ? other.getCause() == null : this.cause.equals(other.getCause()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null cause adds 0, so two errors with code 2 and no cause hash alike.
        int h = (this.code ^ 1000003) * 1000003;
        return h ^ (this.cause == null ? 0 : this.cause.hashCode());
    }

    @Override
    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }
}
