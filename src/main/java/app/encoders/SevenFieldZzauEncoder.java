/*
 * Runs a seven-step setup once at class load and exposes one shared INSTANCE whose encode takes a
 * zzau and an EncoderContext. Each step stores its number in the current zzae's a and passes
 * a_2.f(zzai.class, builder.a()) onward. Steps one to six go to TagBuilders.next, whose returned
 * zzae replaces builder, and step seven goes to DescriptorSupport.finish.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzau;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class SevenFieldZzauEncoder implements ObjectEncoder {
    /**
     * Declared ahead of the static block, so it is constructed before that setup runs.
     */
    public static final SevenFieldZzauEncoder INSTANCE = new SevenFieldZzauEncoder();

    static {
        // One tagged property per field, tags 1 through 7.
        zzae builder = new zzae();
        // Seven numbers give six TagBuilders.next calls and one finish call. An eighth field would
        // need one more next call before finish.
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 3;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 4;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 5;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 6;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 7;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzau zzau = (zzau) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
