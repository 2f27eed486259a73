/*
 * Runs a three-step setup once at class load and exposes a shared INSTANCE as the ObjectEncoder
 * for zzhj values. Steps one and two pass a_2.f(zzai.class, builder.a()) to TagBuilders.next and
 * carry on with the zzae it returns. Step three's result is handed to DescriptorSupport.finish.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhj;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class ThreeFieldZzhjEncoder implements ObjectEncoder {
    public static final ThreeFieldZzhjEncoder INSTANCE = new ThreeFieldZzhjEncoder();

    static {
        // One tagged property per field, tags 1 through 3.
        zzae builder = new zzae();
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 3;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-zzhj obj or a non-EncoderContext obj2 fails here with ClassCastException.
        zzhj zzhj = (zzhj) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
