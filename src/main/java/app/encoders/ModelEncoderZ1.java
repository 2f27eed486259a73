/*
 * Provides one shared ObjectEncoder for ziu values. On class initialization the static block makes
 * one zzae property tagged 1 and passes it to ProtoRegistry.register. INSTANCE is created first,
 * because static initializers run in source order.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zziu;
import d0.ProtoRegistry;
import java.io.IOException;
import wj.ObjectEncoder;
import wj.ObjectEncoderContext;

public final class ModelEncoderZ1 implements ObjectEncoder {
    public static final ModelEncoderZ1 INSTANCE = new ModelEncoderZ1();

    // Field properties, one numbered tag each
    static {
        zzae property1 = new zzae();
        property1.a = 1;
        // With a single property there is no ComposableFunctions.nextProperty step, so the tag-1
        // property's a() result goes straight through a_2.f to registration.
        ProtoRegistry.register(a_2.f(zzai.class, property1.a()));
    }

    @Override // wj.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        zziu message = (zziu) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
