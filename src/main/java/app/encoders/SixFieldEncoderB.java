/*
 * Holds one shared c_2 whose a method casts its arguments to zzhg and d_2 and then throws, while
 * class setup links six zzae objects in sequence. Each step feeds the previous object's a()
 * result, with zzai.class, into androidx.fragment.app.a_2.f and then
 * ComposableFunctions.nextProperty, and only the sixth result is passed to ProtoRegistry.register.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhg;

import compose.ComposableFunctions;
import java.io.IOException;
import proto.ProtoRegistry;
import wj.c_2;
import wj.d_2;

public final class SixFieldEncoderB implements c_2 {
    public static final SixFieldEncoderB instance = new SixFieldEncoderB();
    
    @Override
    public final void a(final Object object, final Object encoderContext) throws IOException {
        // A non-zzhg argument raises ClassCastException here rather than reaching the throw; null
        // passes.
        final zzhg value = (zzhg) object;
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
        final zzae fifthProperty = ComposableFunctions.nextProperty(androidx.fragment.app.a_2.f(zzai.class, fourthProperty.a()));
        fifthProperty.a = 5;
        final zzae sixthProperty = ComposableFunctions.nextProperty(androidx.fragment.app.a_2.f(zzai.class, fifthProperty.a()));
        sixthProperty.a = 6;
        // If any call in this block throws, class initialization fails with
        // ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
        ProtoRegistry.register(androidx.fragment.app.a_2.f(zzai.class, sixthProperty.a()));
    }
}
