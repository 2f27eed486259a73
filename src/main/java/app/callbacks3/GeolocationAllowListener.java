/*
 * Holds a WebView geolocation permission callback and its origin. When the dialog is clicked, it
 * hands both, with the dialog and the button index, to ib_2$h.a.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ib_2$h;

public final class GeolocationAllowListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ib_2$h.a(this.callback, this.origin, dialogInterface, which);
    }
}
