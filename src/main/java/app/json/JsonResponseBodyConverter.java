/*
 * Reads a value from a JSON response body with a Moshi adapter and rejects any body with data
 * after the first JSON value. The body is closed whether parsing succeeds or fails.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.ByteString;
import retrofit2.Converter;

import java.io.IOException;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final ByteString UTF8_BOM;
    public final JsonAdapter<T> adapter;

    static {
        UTF8_BOM = ByteString.decodeHex("EFBBBF");
    }

    public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        try {
            // A leading UTF-8 byte-order mark is skipped so the reader starts at the first JSON
            // character; bodies without one are read from the start.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            JsonReader reader = JsonReader.of(source);
            T result = adapter.fromJson(reader);
            // A body such as {} {} parses the first object and then fails here with
            // JsonDataException.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
}
