/*
 * Static helpers for the in-app media code: hashed local file paths for downloaded media, Glide
 * image loading into views or with a completion callback, and screen and content size lookups.
 * They also test whether rectangles are on screen, find the largest AVC decoding size, size and
 * place image views, and pull user keys from text templates. The methods keep no state. The size
 * helpers read display metrics from system resources, and the content size lookups fall back to
 * those metrics when no window can be read.
 */
package app.io;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import app.flows.EventTracker;

public final class MediaUtils {

    /**
     * Told on the main thread whether an image preload finished or failed.
     */
    public interface Marker {
        void onLoaded();

        void onFailed();
    }

    /**
     * Splits the whole URL on dots, hashes the second-to-last piece and returns that hash with the
     * last piece as the extension. A URL with no dot gives null. Example: "media/abc.v2.png"
     * splits into "media/abc", "v2" and "png", so the key is the hash of "v2" and the extension is
     * "png".
     */
    public static Pair<String, String> splitKeyAndExtension(String url) {
        String[] split = url.split("\\.");
        if (split.length < 2) {
            return null;
        } else {
            String key = (split[split.length - 2]);
            String shaKey = sha256Hex(key);
            if (shaKey.length() > 64) {
                shaKey = shaKey.substring(shaKey.length() - 64);
            }
            shaKey = shaKey.trim().replaceAll("[/\\-:]", "");
            return Pair.create(shaKey, split[split.length - 1]);
        }
    }


    /**
     * Returns the SHA-256 of the string's bytes in the platform default charset as 64 lowercase
     * hex characters, or null if the digest is unavailable.
     */
    public static String sha256Hex(String input) {
        try {
            // Get the SHA-256 MessageDigest instance
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // Calculate the hash
            byte[] hashBytes = digest.digest(input.getBytes());

            // Convert the byte hash to a hex string
            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                // %02x keeps leading zeros, so each byte adds exactly two characters.
                hexString.append(String.format("%02x", b));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // Handle the exception (shouldn't happen with SHA-256)
            e.printStackTrace();
            return null;
        }
    }


    public static void loadImage(String url, Context context, ImageView imageView) {
        try {

            // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the image is
            // decoded at full size rather than the view's size.
            RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads into a future target (submit) instead of a view so the result reaches the callback
     * through ImageLoadCallback. Failures while building the request are only printed.
     */
    public static void loadImageWithCallback(String url, Context context, Marker callback) {
        try {
            RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE);

            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url)
                    .apply(options)
                    .priority(Priority.HIGH)
                    .listener(new ImageLoadCallback(callback));

            // HIGH priority puts this preload ahead of normal-priority requests in Glide's queue.
            builder.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Maps a video URL to a file under files/storyVideos named by the URL's SHA-256, so the same
     * URL always maps to the same file. Returns null for a null or empty URL or when the folder
     * can't be created.
     */
    public static String getStoryVideoPath(Context context, String videoUrl) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            return null;
        }

        // Create the storyVideos folder if it doesn't exist
        File folder = new File(context.getFilesDir(), "storyVideos");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }

        // Name the file after the SHA-256 hash of the video URL
        String fileName = sha256Hex(videoUrl);


        // Extract file extension from the video URL
        String[] parts = videoUrl.substring(videoUrl.lastIndexOf('/') + 1).split("\\.");
        // With no dot in the last path segment the extension stays null and the path ends in ".null".
        String extension = null;
        if (parts.length >= 2) {
            extension = parts[parts.length - 1];
        }

        // Create the file path
        String filePath = context.getFilesDir() + "/storyVideos/" + fileName + "." + extension;

        return filePath;
    }


    /**
     * Builds a path in the files directory from a fixed name and the extension of the given path's
     * last segment. Returns null when the path is null or contains no dot anywhere.
     */
    public static String getSecondaryFilePath(Context context, String filePath) {
        if (filePath == null) {
            return null;
        }
        // Create the file path
        String[] parts = filePath.split("\\.");
        if (parts.length < 2) {
            return null; // No extension found
        }
        // The extension comes from the last path segment; without a dot there it is "null".
        String[] nameParts = filePath.substring(filePath.lastIndexOf('/') + 1).split("\\.");
        String ext = nameParts.length < 2 ? null : nameParts[nameParts.length - 1];

        return context.getFilesDir() + "/DBC6AF5D1." + ext;
    }

    /**
     * Same as getSecondaryFilePath with a different fixed name, so the two paths differ even for
     * the same extension.
     */
    public static String getTempFilePath(Context context, String filePath) {
        if (filePath == null) {
            return null;
        }
        // Create the file path
        String[] parts = filePath.split("\\.");
        if (parts.length < 2) {
            return null; // No extension found
        }
        // The extension comes from the last path segment; without a dot there it is "null".
        String[] nameParts = filePath.substring(filePath.lastIndexOf('/') + 1).split("\\.");
        String ext = nameParts.length < 2 ? null : nameParts[nameParts.length - 1];

        return context.getFilesDir() + "/FCD9AHG11." + ext;
    }


    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the root view of the given activity, or of the resumed activity EventTracker
     * returns when the context is not an activity. Any exception, such as a null activity or
     * content view, falls back to the display height.
     */
    public static int getContentHeight(Context context) {
        try {
            View content = null;
            if (context instanceof Activity) {
                content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            } else {
                content = EventTracker.getResumedActivity(context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            return content.getRootView().getHeight();
        } catch (Exception ignored) {
        }

        return getScreenHeight();
    }

    /**
     * Example: at density 2.75, 16 dp is 44 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Width counterpart of getContentHeight, falling back to the display width.
     */
    public static int getContentWidth(Context context) {
        try {
            View content = null;
            if (context instanceof Activity) {
                content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            } else {
                content = EventTracker.getResumedActivity(context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            return content.getRootView().getWidth();
        } catch (Exception ignored) {
        }

        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns false only when the rectangle lies wholly outside the content area shrunk by the dp
     * margins; a partial overlap counts as visible. Example at density 2 with margins [10, 0, 0,
     * 0]: marginTop is 20 px, so a rect with bottom 15 is off screen and one with bottom 25 is
     * visible.
     */
    public static boolean isVisibleOnScreen(Activity activity, RectF rect, JSONArray margins) {
        int marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0;
        try {
            // margins are given as [top, right, bottom, left]
            if (margins != null && margins.length() == 4) {
                marginTop = (int) dpToPx(margins.getInt(0));
                marginRight = (int) dpToPx(margins.getInt(1));
                marginBottom = (int) dpToPx(margins.getInt(2));
                marginLeft = (int) dpToPx(margins.getInt(3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Check if the view is completely off the screen
        if (rect.right < marginLeft) {
            return false; // View is completely left of the screen
        }

        if (rect.bottom < marginTop) {
            return false; // View is completely above the screen
        }

        if (rect.left > getContentWidth(activity) - marginRight) {
            return false; // View is completely right of the screen
        }

        if (rect.top > getContentHeight(activity) - marginBottom) {
            return false; // View is completely below the screen
        }
        return true;
    }

    /**
     * Uses measured sizes, so a view not yet measured gives a zero-size rect at its screen
     * location.
     */
    public static RectF getRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        float left = location[0];
        float top = location[1];
        float right = location[0] + view.getMeasuredWidth();
        float bottom = location[1] + view.getMeasuredHeight();

        return new RectF(left, top, right, bottom);
    }

    /**
     * Same as getRectOnScreen but relative to the view's window instead of the screen.
     */
    public static RectF getRectInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        float left = location[0];
        float top = location[1];
        float right = location[0] + view.getMeasuredWidth();
        float bottom = location[1] + view.getMeasuredHeight();

        return new RectF(left, top, right, bottom);
    }

    /**
     * Starts at 1280 by 720 and raises each side to the largest upper bound any AVC decoder
     * reports; encoders are skipped. The two sides are maxed separately, so they can come from
     * different decoders. A failure keeps whatever was found before it.
     */
    public static Pair<Integer, Integer> getMaxVideoSize() {
        int maxWidth = 1280;
        int maxHeight = 720;
        try {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
            for (MediaCodecInfo codecInfo : codecInfos) {
                if (!codecInfo.isEncoder()) {
                    String[] types = codecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                            MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                            if (videoCapabilities.getSupportedWidths().getUpper() > maxWidth) {
                                maxWidth = videoCapabilities.getSupportedWidths().getUpper();
                            }
                            if (videoCapabilities.getSupportedHeights().getUpper() > maxHeight) {
                                maxHeight = videoCapabilities.getSupportedHeights().getUpper();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(maxWidth, maxHeight);
    }

    /**
     * Sets a square size and margins given in top, right, bottom, left order. The view's params
     * must already be FrameLayout params, or the cast throws.
     */
    public static void setImageSize(ImageView imageView, int size, int top, int right, int bottom, int left) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.setMargins(left, top, right, bottom);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Returns null for a null or empty URL. Otherwise returns a square view with the given gravity
     * and margins, whose image Glide loads asynchronously and stretches to fill.
     */
    public static ImageView createImageView(Context context, String imageUrl, int size, int gravity, int top, int right, int bottom, int left) {
        if (imageUrl == null || imageUrl.isEmpty()) return null;
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = gravity;
        layoutParams.setMargins(left, top, right, bottom);
        imageView.setLayoutParams(layoutParams);
        loadImage(imageUrl, context, imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Collects the trimmed key of each {{ user.key }} placeholder, with or without a "| default:"
     * part holding a quoted string or an optionally negative number. Example: Hi {{ user.name |
     * default: "friend" }}, age {{user.age}} gives name and age. Errors are printed, and the keys
     * found so far are returned.
     */
    public static ArrayList<String> extractUserTemplates(String template) {
        ArrayList<String> keys = new ArrayList<String>();
        try {
            String regex = "\\{\\{\\s*user\\.(.*?)\\s*(\\|\\s*default\\s*:\\s*((?:\".*?\")|[-]?\\d+(\\.\\d+)?))?\\s*\\}\\}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(template);
            while (matcher.find()) {
                keys.add(matcher.group(1).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keys;
    }


}
