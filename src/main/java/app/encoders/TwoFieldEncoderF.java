/*
 * Holds one shared c_2 whose a method casts its arguments to zzle and d_2 and then throws; class
 * setup derives a second zzae from the first's a() result via androidx.fragment.app.a_2.f and
 * ComposableFunctions.nextProperty, then passes the second's result to ProtoRegistry.register.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzle;

import compose.ComposableFunctions;
import java.io.IOException;
import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

public final class TwoFieldEncoderF implements c_2 {
    /**
     * Constructed before the static block runs, because static initializers execute in textual
     * order.
     */
    public static final TwoFieldEncoderF instance = new TwoFieldEncoderF();
    
    @Override
    public final void a(final Object object, final Object encoderContext) throws IOException {
        final zzle value = (zzle) object;
        final d_2 context = (d_2) encoderContext;
        // Always throws a NullPointerException.
        throw null;
    }
    
    static {
        // Numbers the properties of the encoded fields in order.
        final zzae firstProperty = new zzae();
        firstProperty.a = 1;
        final zzae secondProperty = ComposableFunctions.nextProperty(androidx.fragment.app.a_2.f(zzai.class, firstProperty.a()));
        secondProperty.a = 2;
        ProtoRegistry.register(androidx.fragment.app.a_2.f(zzai.class, secondProperty.a()));
    }
}
