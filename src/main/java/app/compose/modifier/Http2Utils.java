/*
 * Groups stateless static helpers: error-code naming and classification, string and builder
 * joining, read-only map copies, checked pair creation, and wrapping a modifier in animated
 * placement. The instance side only acts as a callback handler whose invoke casts its argument to
 * a record; the constructor ignores every argument.
 */
package app.compose.modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import animation.Thresholds;

public final class Http2Utils implements callbacks.Callbacks.Handler {
    public Http2Utils(records.Record.Kind kind, String text, long first, long second) {}

    /**
     * Codes 1 to 3 give false and 4 and 5 give true. Any other code throws a NullPointerException,
     * because throwing null does that.
     */
    public static boolean classifyErrorCode(int err) {
        if (err == 1 || err == 2 || err == 3) {
            return false;
        } else if (err == 4) {
            return true;
        } else if (err != 5) {
            throw null;
        } else {
            return true;
        }
    }

    /**
     * Only codes 1 through 14 have names. Anything else, including 0 or negatives, yields the
     * four-letter text "null", not a null reference.
     */
    public static String errorCodeName(int errorCode) {
        switch (errorCode) {
            case 1:
                return "NO_ERROR";
            case 2:
                return "PROTOCOL_ERROR";
            case 3:
                return "INTERNAL_ERROR";
            case 4:
                return "FLOW_CONTROL_ERROR";
            case 5:
                return "SETTINGS_TIMEOUT";
            case 6:
                return "STREAM_CLOSED";
            case 7:
                return "FRAME_SIZE_ERROR";
            case 8:
                return "REFUSED_STREAM";
            case 9:
                return "CANCEL";
            case 10:
                return "COMPRESSION_ERROR";
            case 11:
                return "CONNECT_ERROR";
            case 12:
                return "ENHANCE_YOUR_CALM";
            case 13:
                return "INADEQUATE_SECURITY";
            case 14:
                return "HTTP_1_1_REQUIRED";
            default:
                return "null";
        }
    }

    /**
     * The suffix is appended directly after the formatted value, with no separator.
     */
    public static void appendLong(long value, StringBuilder sb, String suffix) {
        sb.append((Object) colors.ColorPalette.format(value));
        sb.append(suffix);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * The map is copied first, so later changes to the argument do not show through the returned
     * read-only view.
     */
    public static Map copyAsUnmodifiableMap(HashMap hashmap) {
        return Collections.unmodifiableMap(new HashMap<>(hashmap));
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static androidx.compose.ui.Modifier applyModifier(lazy.LazyItemScope lazyItemScope, androidx.compose.ui.Modifier modifier) {
        // the unused static reads make sure these classes are initialized
        int value = offsets.Offset.defaultValue;
        Map map = Thresholds.values;
        // Packs 1 and 1 into one long, which becomes the offset passed to the spring with 400.0f
        // and 1.
        long currentGroupUpdaterHash = geometry.CardDefaults.pack(1, 1);
        return lazyItemScope.animatePlacement(modifier, animation.Springs.spring(400.0f, new offsets.Offset(currentGroupUpdaterHash), 1));
    }

    public static pairs.KeyValuePair newPair(String checked, String first, String second) {
        // The checked value is validated before the pair is built and is not stored in it.
        checks.Preconditions.requireValue(checked);
        return new pairs.KeyValuePair<>(first, second);
    }

    public static dispatch.Entry addItem(ArrayList list, dispatch.Entry element) {
        list.add(element);
        // Returns a new Entry, not the element that was just added to the list.
        return new dispatch.Entry();
    }

    @Override
    public void invoke(Object o) {
        // rejects null and values that are not records
        ((records.Record) o).getClass();
    }
}
