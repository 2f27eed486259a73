/*
 * Holds one shared c_2 whose a method casts its arguments to zzlc and d_2 and then throws; class
 * setup passes one numbered zzae through androidx.fragment.app.a_2.f(zzai.class, …) to
 * ProtoRegistry.register.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzlc;

import java.io.IOException;
import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

public final class OneFieldEncoderD implements c_2 {
    /**
     * Constructed before the static block, because static initializers run in textual order.
     */
    public static final OneFieldEncoderD instance = new OneFieldEncoderD();
    
    @Override
    public final void a(final Object object, final Object encoderContext) throws IOException {
        final zzlc value = (zzlc) object;
        final d_2 context = (d_2) encoderContext;
        // Always throws a NullPointerException.
        throw null;
    }
    
    static {
        // Numbers the property of the encoded field.
        final zzae firstProperty = new zzae();
        firstProperty.a = 1;
        ProtoRegistry.register(androidx.fragment.app.a_2.f(zzai.class, firstProperty.a()));
    }
}
