/*
 * Runs a four-step setup once at class load and exposes one shared INSTANCE whose encode takes a
 * zzki and an EncoderContext. Steps one to three each pass a_2.f(zzai.class, builder.a()) to
 * TagBuilders.next and continue with the zzae it returns. Step four's result goes to
 * DescriptorSupport.finish.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzki;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class FourFieldZzkiEncoder implements ObjectEncoder {
    /**
     * Declared ahead of the static block, so it exists before that setup runs.
     */
    public static final FourFieldZzkiEncoder INSTANCE = new FourFieldZzkiEncoder();

    static {
        // One tagged property per field, tags 1 through 4.
        zzae builder = new zzae();
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 3;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 4;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast throws ClassCastException when obj is not a zzki.
        zzki zzki = (zzki) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
