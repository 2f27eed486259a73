/*
 * Stores the OutputConfiguration itself with no holder, so the string given to c goes straight to
 * setPhysicalCameraId and d can only return null. Surface adding and sharing come from d_2 through
 * this f().
 */
package y;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public class e_2 extends d_2 {
    public e_2(int i, Surface surface) {
        super(new OutputConfiguration(i, surface));
    }

    @Override
    public final void c(String s) {
        ((OutputConfiguration) f()).setPhysicalCameraId(s);
    }

    @Override
    public final String d() {
        return null;
    }

    @Override
    public final Object f() {
        Object a = this.a;
        li.d_2.k(a instanceof OutputConfiguration);
        return a;
    }

    public e_2(Object o) {
        super(o);
    }
}
