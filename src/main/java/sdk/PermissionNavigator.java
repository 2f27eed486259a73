/*
 * Two static helpers that take the current Activity: one asks for POST_NOTIFICATIONS through the
 * AndroidX compat APIs, the other opens the system details screen for this package.
 */
package sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The two permission actions a campaign button can take: ask for the notification permission
 * (only asked on Android 13 and later, where it exists, and only while not granted) and open the
 * app's system settings page.
 */
public final class PermissionNavigator {
    /**
     * The request code that the result comes back with in the activity's
     * onRequestPermissionsResult.
     */
    public static final int PUSH_PERMISSION_REQUEST = 0;

    public static void requestPushPermission(Activity activity) {
        // Below API 33 nothing is requested, so no result callback arrives there either.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PUSH_PERMISSION_REQUEST);
        }
    }

    public static void openSettings(Activity activity) {
        // Uri.fromParts builds a package: URI naming this app, which selects its details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
