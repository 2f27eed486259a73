/*
 * Entry screen for a deep link. It reads the link's token query parameter and quits at once when
 * that is absent. Otherwise it marks the shared AppSingleton ready, stores the token there, starts
 * the app's launch activity and closes itself.
 */
package so.plotline.insights.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvalix.timepass.R;

import app.flows.AppSingleton;

public class PlotlineActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotline);

        Uri deepLink = getIntent().getData();
        // A missing URI and a URI without the parameter both end up as null and take the early
        // finish below.
        String deepLinkData = deepLink != null ? deepLink.getQueryParameter("token") : null;

        if (deepLinkData == null) {
            finish();
            return;
        }

        // Written before the launch intent is started, so the launched activity can read the
        // token.
        AppSingleton.getInstance().isReady = true;
        AppSingleton.getInstance().token = deepLinkData;

        Intent i = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        startActivity(i);
        // finish activity
        finish();
    }
}
