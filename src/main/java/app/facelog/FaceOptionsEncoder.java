/*
 * Singleton c_2 implementation for zzne values. The class initializer sets INSTANCE, sets a to 1
 * on a new zzcq and derives a second zzcq from its a() result. It sets that one's a to 2 and
 * registers its a() result with ProtoRegistry.
 */
package app.facelog;

import com.google.android.gms.internal.mlkit_vision_face.zzcq;
import com.google.android.gms.internal.mlkit_vision_face.zzcu;
import com.google.android.gms.internal.mlkit_vision_face.zzne;

import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

import java.io.IOException;

public final class FaceOptionsEncoder implements c_2 {
    public static final FaceOptionsEncoder INSTANCE;

    static {
        FaceOptionsEncoder encoder = new FaceOptionsEncoder();
        INSTANCE = encoder;
        zzcq b = new zzcq();
        b.a = 1;
        // a keeps the first zzcq because b is replaced on the next line.
        zzcq a = b;
        b = androidx.lifecycle.k_2.c(com.applovin.impl.adview.i0_2.h(zzcu.class, a.a()));
        b.a = 2;
        a = b;
        ProtoRegistry.register(com.applovin.impl.adview.i0_2.h(zzcu.class, a.a()));
    }

    /**
     * Casts input to zzne and output to d_2.
     */
    @Override
    public final void a(Object input, Object output) throws IOException {
        zzne value = (zzne) input;
        d_2 context = (d_2) output;
        throw null;
    }
}
