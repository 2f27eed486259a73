/*
 * Builds a JobInfo content-URI trigger from a URI and its flags int.
 */
package app.platform;

import android.app.job.JobInfo;
import android.net.Uri;

public final class TriggerFactory {

    public static JobInfo.TriggerContentUri createContentUriTrigger(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

}
