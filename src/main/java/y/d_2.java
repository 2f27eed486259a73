/*
 * Extends c_2 so that the OutputConfiguration itself carries extra surfaces and surface sharing.
 * Here b adds a surface and e enables sharing directly on the configuration (both need API 26),
 * and the holder a_2 keeps only the configuration and a string.
 */
package y;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

public class d_2 extends c_2 {
    public d_2(int i, Surface surface) {
        super(new d_2.a_2(new OutputConfiguration(i, surface)));
    }

    @Override
    public final void b(Surface surface) {
        ((OutputConfiguration) f()).addSurface(surface);
    }

    @Override
    public void c(String b) {
        ((d_2.a_2) a).b = b;
    }

    @Override
    public String d() {
        return ((d_2.a_2) a).b;
    }

    @Override
    public final void e() {
        ((OutputConfiguration) f()).enableSurfaceSharing();
    }

    @Override
    public Object f() {
        Object a1 = a;
        li.d_2.k(a1 instanceof d_2.a_2);
        return ((d_2.a_2) a1).a;
    }

    @Override
    public final boolean g() {
        // Sharing lives in the configuration here, with no local flag, so this query is rejected
        // with an AssertionError.
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    /**
     * Lets e_2 store an OutputConfiguration directly instead of a holder.
     */
    public d_2(Object o) {
        super(o);
    }

    public static final class a_2 {
        public String b;
        public final OutputConfiguration a;

        public a_2(OutputConfiguration a1) {
            a = a1;
        }

        @Override
        public final boolean equals(Object o) {
            boolean z = o instanceof d_2.a_2;
            boolean z1 = false;
            if (!z) {
                return false;
            }
            d_2.a_2 a_ = (d_2.a_2) o;
            OutputConfiguration a1 = a_.a;
            // Compares the configuration and the string, matching the two values the hash uses.
            return Objects.equals(a, a1) && Objects.equals(b, a_.b) ? true : z1;
        }

        @Override
        public final int hashCode() {
            int i = a.hashCode() ^ 0x1f;
            String b = this.b;
            // Same scheme as c_2 without the flag: a configuration hash of 0 gives i = 31, and a
            // null string gives 0 ^ 961 = 961.
            return (b == null ? 0 : b.hashCode()) ^ (i << 5) - i;
        }
    }
}
