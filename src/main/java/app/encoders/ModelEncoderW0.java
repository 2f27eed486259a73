/*
 * Provides one shared ObjectEncoder for zzhs values. When the class is initialized, the static
 * block links four zzae properties tagged 1 to 4 and hands the last one to ProtoRegistry.register.
 * INSTANCE is built before the block, because static initializers run in source order.
 */
package app.encoders;

import an.ComposableFunctions;
import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhs;
import d0.ProtoRegistry;
import java.io.IOException;
import wj.ObjectEncoder;
import wj.ObjectEncoderContext;

public final class ModelEncoderW0 implements ObjectEncoder {
    public static final ModelEncoderW0 INSTANCE = new ModelEncoderW0();

    // Field properties, one numbered tag each
    static {
        zzae property1 = new zzae();
        property1.a = 1;
        // Each step first sets the previous property's tag, then passes that property's a() result
        // and zzai.class to a_2.f. ComposableFunctions.nextProperty turns the output into the next
        // link.
        zzae property2 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property1.a()));
        property2.a = 2;
        zzae property3 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property2.a()));
        property3.a = 3;
        zzae property4 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property3.a()));
        property4.a = 4;
        // ProtoRegistry.register receives only the tag-4 link, so this call must stay last in the
        // chain.
        ProtoRegistry.register(a_2.f(zzai.class, property4.a()));
    }

    @Override // wj.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzhs message = (zzhs) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
