/*
 * Holds one shared c_2 whose a method casts its arguments to zzat and d_2 and then throws. Class
 * setup chains three zzae objects through androidx.fragment.app.a_2.f(zzai.class, previous.a())
 * and ComposableFunctions.nextProperty, and registers only the third result with
 * ProtoRegistry.register.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzat;

import compose.ComposableFunctions;
import java.io.IOException;
import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

public final class ThreeFieldEncoderA implements c_2 {
    /**
     * Created before the static block, since static initializers follow textual order.
     */
    public static final ThreeFieldEncoderA instance = new ThreeFieldEncoderA();
    
    @Override
    public final void a(final Object object, final Object encoderContext) throws IOException {
        // Any other argument type fails here with ClassCastException; null passes.
        final zzat value = (zzat) object;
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
        final zzae thirdProperty = ComposableFunctions.nextProperty(androidx.fragment.app.a_2.f(zzai.class, secondProperty.a()));
        thirdProperty.a = 3;
        ProtoRegistry.register(androidx.fragment.app.a_2.f(zzai.class, thirdProperty.a()));
    }
}
