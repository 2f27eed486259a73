/*
 * Wraps an InputConfiguration behind the small c_2 interface, picks the implementation by SDK
 * level, and delegates equality, hashing and text to it.
 */
package y;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class a_2 {
    public final c_2 a;

    public a_2(a_3 a1) {
        a = a1;
    }

    /**
     * Null input yields null. SDK 31 and above gets b_2 and older versions get a_3, and because
     * b_2 adds no members both behave the same.
     */
    public static a_2 a(InputConfiguration configuration) {
        if (configuration == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return new a_2(new b_2(configuration));
        }
        return new a_2(new a_3(configuration));
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        c_2 a1 = ((a_2) o).a;
        return a.equals(a1);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        return a.toString();
    }

    public static final class b_2 extends a_3 {
        public b_2(InputConfiguration configuration) {
            super(configuration);
        }
    }

    public interface c_2 {
        InputConfiguration a();
    }

    public static class a_3 implements c_2 {
        public final InputConfiguration a;

        public a_3(InputConfiguration a1) {
            a = a1;
        }

        @Override
        public final InputConfiguration a() {
            return a;
        }

        @Override
        public final boolean equals(Object o) {
            // Accepts any c_2, so a b_2 and an a_3 holding the same configuration compare equal.
            if (!(o instanceof c_2)) {
                return false;
            }
            InputConfiguration configuration = ((c_2) o).a();
            return Objects.equals(a, configuration);
        }

        @Override
        public final int hashCode() {
            // hashCode and toString dereference the configuration, which holds because the factory
            // never wraps null.
            return a.hashCode();
        }

        @Override
        public final String toString() {
            return a.toString();
        }
    }
}
