/*
 * Picks an output-configuration implementation by SDK level and delegates equality and hashing to
 * it. The nested a_2 is the contract those implementations share, covering stream use case, extra
 * surfaces, a camera id string, surface sharing, and access to the wrapped object and its surface.
 */
package y;

import android.os.Build;
import android.view.Surface;

public final class b_2 {
    public final a_2 a;

    public b_2(int i, Surface surface) {
        int i1 = Build.VERSION.SDK_INT;
        // Checks the newest level first: 33+ gets f_2, 28+ e_2, 26+ d_2, 24+ c_2 and anything
        // older g_2. For example, API 30 stops at the 28 branch.
        if (i1 >= 33) {
            a = new f_2(i, surface);
        } else if (i1 >= 28) {
            a = new e_2(i, surface);
        } else if (i1 >= 26) {
            a = new d_2(i, surface);
        } else if (i1 >= 24) {
            a = new c_2(i, surface);
        } else {
            a = new g_2(surface);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        a_2 a1 = ((b_2) o).a;
        return a.equals(a1);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    public b_2(c_2 a1) {
        a = a1;
    }

    public interface a_2 {
        void a(long p0);

        void b(Surface p0);

        void c(String p0);

        String d();

        void e();

        Object f();

        Surface getSurface();
    }
}
