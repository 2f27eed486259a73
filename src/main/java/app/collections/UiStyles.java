/*
 * Static styling helpers for views: they turn a hex string or color resource into a color int,
 * tint drawables and progress bars, and check hex color syntax. The only shared state is the
 * static colorKey strings. Of these, only colorKey10 is read in this class: when it is set,
 * setProgressBackgroundTint changes the background tint mode.
 */
package app.collections;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Color resolution and drawable helpers for styling views.
 */
public final class UiStyles {
    // Style values; colorKey10 switches the progress background tint mode
    public static String colorKey1 = null;
    public static String colorKey2 = null;
    public static String colorKey3 = null;
    public static String colorKey4 = null;
    public static String colorKey5 = null;
    public static String colorKey6 = null;
    public static String colorKey7 = null;
    public static String colorKey8 = null;
    public static String colorKey9 = null;
    /**
     * Any non-null value, whatever its content, makes progress backgrounds use PorterDuff SRC.
     */
    public static String colorKey10 = null;

    /** Parses a hex color string or falls back to resolving the color resource from the context. */
    public static int parseColorOrAttr(Context ctx, String hex, int resId) {
        String hexCode;

        if (hex == null) {
            int fallback = ContextCompat.getColor(ctx, resId);
            // Formats the resource color as eight-digit ARGB; for example, 0xFF336699 becomes
            // "#ff336699", which parseColor reads back to the same int.
            hexCode = String.format("#%08x", fallback);
        } else {
            hexCode = hex;
        }

        return Color.parseColor(hexCode);
    }

    /** Loads a drawable and tints it, or returns a default GradientDrawable if loading fails. */
    public static Drawable tintedDrawable(Context context, int drawableId, int color) {
        // A missing drawable falls back to an empty GradientDrawable rather than null, so callers
        // never get null.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
            return drawable;
        }
        return new GradientDrawable();
    }

    /**
     * The drawable resource must be a GradientDrawable shape, or the cast throws
     * ClassCastException.
     */
    public static GradientDrawable createStrokedDrawable(Context ctx, int drawableId, int strokeColor, int fillColor) {
        Drawable loaded = ContextCompat.getDrawable(ctx, drawableId);
        // A 1 dp stroke converted to pixels; for example, it is 3 px at density 3.0.
        int thickness = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, ctx.getResources().getDisplayMetrics());
        GradientDrawable shape;
        if (loaded != null) {
            shape = (GradientDrawable) loaded;
            shape.setStroke(thickness, strokeColor);
            shape.setColor(fillColor);
        } else {
            // The fallback drawable has neither stroke nor fill color set.
            shape = new GradientDrawable();
        }
        return shape;
    }

    public static void setProgressBackgroundTint(ProgressBar bar, int color) {
        bar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
        if (colorKey10 != null) {
            // SRC draws the tint color in place of the background instead of blending it.
            bar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);
        }
    }

    /** Validates if a string is a hex color code (ex. #FF5733 or #FFFF5733). */
    public static boolean isHexColor(String color) {
        if (color == null) {
            return false;
        }
        // Accepts only # followed by exactly 6 or 8 hex digits, so "#FF5733" and "#FFFF5733" pass
        // while "#F53" and "FF5733" fail.
        String pattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(color);
        return m.matches();
    }

    public static void setProgressTint(ProgressBar bar, int color) {
        bar.setProgressTintList(ColorStateList.valueOf(color));
    }
}
