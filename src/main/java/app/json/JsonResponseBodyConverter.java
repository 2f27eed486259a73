package app.json;

import adapters.Reader;
import adapters.StreamReader;
import adapters.TypeAdapter;

import app.converters.Converter;

import bytes.BufferedSource;
import bytes.ByteString;

import com.squareup.moshi.JsonDataException;

import http.ResponseBody;

import java.io.IOException;

/**
 * Reads a response body with the adapter and insists that the whole document was consumed.
 */
public final class JsonResponseBodyConverter<T> implements Converter {
    public static final ByteString UTF8_BOM;
    public final TypeAdapter<T> adapter;

    static {
        // Reads a static field first so ByteString is initialised.
        ByteString defaultValue = ByteString.DEFAULT;
        UTF8_BOM = ByteString.Companion.decodeHex("EFBBBF");
    }

    public JsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        BufferedSource source = body.source();
        try {
            // A leading UTF-8 byte order mark is skipped because the JSON reader would reject it.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip(UTF8_BOM.data.length);
            }
            StreamReader reader = new StreamReader(source);
            T result = adapter.read(reader);
            // Trailing content after the first value is an error instead of being silently
            // ignored.
            if (reader.peek() != Reader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on success and on failure alike, so the connection is released.
            body.close();
        }
    }
}
