package app.json;

import adapters.StreamWriter;
import adapters.TypeAdapter;

import app.converters.Converter;

import bytes.Buffer;
import bytes.ByteString;

import http.ByteStringBody;
import http.MediaType;

import internal.Intrinsics;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Serialises a value with the adapter into a JSON request body.
 */
public final class JsonRequestBodyConverter<T> implements Converter {

    public static final MediaType MEDIA_TYPE;
    public final TypeAdapter<T> adapter;

    static {
        // Reads a static field first so MediaType is initialised.
        Pattern pattern = MediaType.PATTERN;
        // Every body is tagged as UTF-8 JSON.
        MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        StreamWriter writer = new StreamWriter(buffer);
        adapter.write(writer, (T) value);
        // Reads the whole buffer as one immutable byte string, which leaves the buffer empty.
        ByteString content = buffer.readByteString(buffer.size);
        Intrinsics.checkParameter(content, "content");
        return new ByteStringBody(MEDIA_TYPE, content);
    }
}
