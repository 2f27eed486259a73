/*
 * Holds one shared c_2 whose a method casts its arguments to zzlk and d_2 and then throws. Class
 * setup links four zzae objects in sequence, each built by ComposableFunctions.nextProperty from
 * androidx.fragment.app.a_2.f(zzai.class, previous.a()), so each step depends on the last, and
 * only the final one is passed to ProtoRegistry.register.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzlk;

import compose.ComposableFunctions;
import java.io.IOException;
import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

public final class FourFieldEncoderB implements c_2 {
    public static final FourFieldEncoderB instance = new FourFieldEncoderB();
    
    @Override
    public final void a(final Object object, final Object encoderContext) throws IOException {
        // An argument that is not a zzlk raises ClassCastException here before the throw.
        final zzlk value = (zzlk) object;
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
        final zzae fourthProperty = ComposableFunctions.nextProperty(androidx.fragment.app.a_2.f(zzai.class, thirdProperty.a()));
        fourthProperty.a = 4;
        // If any call in this block throws, class initialization fails with
        // ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
        ProtoRegistry.register(androidx.fragment.app.a_2.f(zzai.class, fourthProperty.a()));
    }
}
