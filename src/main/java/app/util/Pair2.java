package app.util;

import java.util.Objects;

/**
 * Pair whose parts are always null; every instance equals every other and shares one hash.
 */
public final class Pair2<F, S> {
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        // Both parts are always null, so only the type is compared.
        return Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public int hashCode() {
        // Always 0, which agrees with equals treating all instances as equal.
        return 0 ^ 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{").append((Object) null).append(" ").append((Object) null).append("}").toString();
    }
}
