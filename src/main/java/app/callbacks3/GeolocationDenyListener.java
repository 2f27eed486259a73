/*
 * Same shape as GeolocationAllowListener, but it passes the stored callback, the origin, the
 * dialog and the button index to ib_2$h.b.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ib_2$h;

public final class GeolocationDenyListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ib_2$h.b(this.callback, this.origin, dialogInterface, which);
    }
}
