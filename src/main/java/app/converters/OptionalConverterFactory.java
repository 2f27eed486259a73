/*
 * Lets Retrofit service methods declare Optional<T> response types by pairing a factory with a
 * small wrapping converter. The factory claims only Optional types, asks Retrofit for the
 * converter of the inner type, and wraps it. At call time the wrapper hands decoding to that
 * converter and turns a null result into an empty Optional.
 */
package app.converters;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that wraps converted response bodies in an Optional.
 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {

    public static final OptionalConverterFactory instance = new OptionalConverterFactory();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, final Annotation[] annotations, final Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the next
        // registered factory is tried.
        if (getRawType(type) != Optional.class) {
            return null;
        }
        // For Optional<User> the inner type is User; a wildcard such as Optional<? extends User>
        // also yields User.
        final Type innerType = getParameterUpperBound(0, (ParameterizedType) type);
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, Object> converter = (Converter<ResponseBody, Object>) retrofit.responseBodyConverter(innerType, annotations);
        return new OptionalConverter<>(converter);
    }

    @IgnoreJRERequirement
    public static final class OptionalConverter<T> implements Converter<ResponseBody, Optional<T>> {
        public final Converter<ResponseBody, T> delegate;

        public OptionalConverter(Converter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Optional<T> convert(ResponseBody value) throws IOException {
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
