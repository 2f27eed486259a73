/*
 * Wraps a single value so it can act as a key. equals compares against any BaseBottomSheetFragment
 * by getValue, and hashCode mixes the value's own hash with 1000003.
 */
package dispatch;

public final class ObjectIdentifier extends BaseBottomSheetFragment {
    public final Object value;

    public ObjectIdentifier(Object obj) {
        this.value = obj;
    }

    @Override 
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseBottomSheetFragment) {
            return (this.value).equals(((BaseBottomSheetFragment) obj).getValue());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null value makes this method and equals throw NullPointerException, so only non-null
        // values should be wrapped.
        return 1000003 ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        String sb = "Identifier{value=" + this.value + "}";
        return sb;
    }
}
