/*
 * Wraps an OutputConfiguration together with a string and a sharing flag in the holder a_2, and
 * serves the b_2.a_2 operations from that holder. The Object constructor lets subclasses store
 * something else, so those subclasses override every method that casts a.
 */
package y;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

public class c_2 extends g_2 {
    public c_2(int i, Surface surface) {
        super(new c_2.a_2(new OutputConfiguration(i, surface)));
    }

    @Override
    public void c(String b) {
        ((c_2.a_2) a).b = b;
    }

    @Override
    public String d() {
        return ((c_2.a_2) a).b;
    }

    @Override
    public void e() {
        ((c_2.a_2) a).c = true;
    }

    @Override
    public Object f() {
        Object a1 = a;
        li.d_2.k(a1 instanceof c_2.a_2);
        return ((c_2.a_2) a1).a;
    }

    @Override
    public boolean g() {
        return ((c_2.a_2) a).c;
    }

    @Override
    public final Surface getSurface() {
        // Final and built on f(), so subclasses that store the configuration differently still
        // return the right surface.
        return ((OutputConfiguration) f()).getSurface();
    }

    public c_2(Object o) {
        super(o);
    }

    public static final class a_2 {
        public String b;
        public boolean c;
        public final OutputConfiguration a;

        public a_2(OutputConfiguration a1) {
            a = a1;
        }

        @Override
        public final boolean equals(Object o) {
            boolean z = o instanceof c_2.a_2;
            boolean z1 = false;
            if (!z) {
                return false;
            }
            c_2.a_2 a_ = (c_2.a_2) o;
            OutputConfiguration a1 = a_.a;
            // Compares configuration, flag and string, the same three values the hash mixes, which
            // keeps equals and hashCode consistent.
            return Objects.equals(a, a1) && c == a_.c && Objects.equals(b, a_.b) ? true : z1;
        }

        @Override
        public final int hashCode() {
            int i = a.hashCode() ^ 0x1f;
            // (i << 5) - i equals 31 * i. With a configuration hash of 0, i is 31, a false flag
            // gives 961, and a null string gives 0 ^ 29791 = 29791.
            int i1 = (c ? 1 : 0) ^ (i << 5) - i;
            String b = this.b;
            return (b == null ? 0 : b.hashCode()) ^ (i1 << 5) - i1;
        }
    }
}
