/*
 * Provides one shared ObjectEncoder for zzks values. On class initialization the static block
 * chains three zzae properties and hands the last link to ProtoRegistry.register. INSTANCE is
 * created first, because static initializers run in source order.
 */
package app.encoders;

import an.ComposableFunctions;
import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzks;
import d0.ProtoRegistry;
import java.io.IOException;
import wj.ObjectEncoder;
import wj.ObjectEncoderContext;

public final class ModelEncoderW3 implements ObjectEncoder {
    public static final ModelEncoderW3 INSTANCE = new ModelEncoderW3();

    // Field properties, one numbered tag each
    static {
        zzae property1 = new zzae();
        // The numbering starts at 3, so the tags are 3, 4 and 5, and neither 1 nor 2 is assigned.
        property1.a = 3;
        // The tag is set before a() is read and passed with zzai.class to a_2.f, whose output
        // feeds ComposableFunctions.nextProperty.
        zzae property2 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property1.a()));
        property2.a = 4;
        zzae property3 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property2.a()));
        property3.a = 5;
        // Only the tag-5 link is registered.
        ProtoRegistry.register(a_2.f(zzai.class, property3.a()));
    }

    @Override // wj.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzks message = (zzks) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
