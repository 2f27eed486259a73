/*
 * Builds Retrofit converters that turn request values into JSON bodies, and JSON response bodies
 * back into values, through Moshi. For each endpoint type it keeps only JSON qualifier
 * annotations, asks Moshi for the matching adapter, applies the configured flags and wraps the
 * adapter in the request or response converter. The only constructor sets all three flags false,
 * so adapters are used as Moshi returns them.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdapterFactory extends Converter.Factory {
    public final boolean lenient;
    public final Moshi moshi;
    public final boolean nullSafe;
    public final boolean serializeNulls;

    public AdapterFactory(Moshi moshi) {
        this.moshi = moshi;
        this.lenient = false;
        this.serializeNulls = false;
        this.nullSafe = false;
    }

    public static Set<? extends Annotation> filterQualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only parameter annotations select the adapter; method annotations are not read.
        Set<? extends Annotation> annotations = filterQualifiers(parameterAnnotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, annotations, null);
        // The wrapping order is lenient, then serializeNulls, then nullSafe, each step returning a
        // new adapter around the previous one.
        if (this.lenient) {
            adapter = adapter.lenient();
        }
        if (this.serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        if (this.nullSafe) {
            adapter = adapter.nullSafe();
        }
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set<? extends Annotation> annotations2 = filterQualifiers(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, annotations2, null);
        if (this.lenient) {
            adapter = adapter.lenient();
        }
        if (this.serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        if (this.nullSafe) {
            adapter = adapter.nullSafe();
        }
        return new JsonResponseBodyConverter<>(adapter);
    }
}
