package app.storage2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The SDK's Gson, the list type its stored timestamp arrays are read with, and the ordering
 * filters use to compare stored values.
 */
public final class JsonUtil {
    public static final Gson gson = new Gson();
    public static final Type listType = new TypeToken<List<Long>>() {}.getType();

    /**
     * Numbers compare by value ("9" before "10"); anything else compares as text.
     */
    public static int compare(String first, String second) {
        try {
            return Double.compare(Double.parseDouble(first), Double.parseDouble(second));
        } catch (NumberFormatException e) {
            return first.compareTo(second);
        }
    }
}
