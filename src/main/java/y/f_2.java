/*
 * Adds stream use case support to the newest variant by passing the value to setStreamUseCase.
 */
package y;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class f_2 extends e_2 {
    public f_2(int i, Surface surface) {
        super(new OutputConfiguration(i, surface));
    }

    @Override
    public final void a(long l) {
        // -1 means unset and leaves the configuration's stream use case untouched.
        if (l == -1L) {
            return;
        }
        ((OutputConfiguration) f()).setStreamUseCase(l);
    }

    public f_2(Object o) {
        super(o);
    }
}
