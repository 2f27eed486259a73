/*
 * Completion callback that, after a successful task, asks the host MainActivity to require login
 * when the swipe count is a multiple of a remotely configured threshold and an access token is
 * present.
 */
package app.platform;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.syvalix.timepass.app.ui.activity.MainActivity;

import config.RemoteConfig;
import app.util.ColorFactory;
import intrinsics.Intrinsics;
import text.StringUtils;

/**
 * After a successful task, shows the login flow every configured number of swipes.
 */
public final class LoginFlowTaskListener implements OnCompleteListener {
    public final GameReelFragment owner;
    public final int swipeCount;
    public final String accessToken;

    public LoginFlowTaskListener(GameReelFragment owner, int iSwipeNumber, String accessToken) {
        this.owner = owner;
        this.swipeCount = iSwipeNumber;
        this.accessToken = accessToken;
    }

    @Override
    public final void onComplete(Task task) {
        int i = GameReelFragment.DEFAULT_FLAG;
        GameReelFragment owner = this.owner;
        // Each null check throws at once on a null owner, token or task.
        Intrinsics.checkNotNullParameter(owner, "this$0");

        String str = this.accessToken;
        Intrinsics.checkNotNullParameter(str, "$accessToken");

        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            RemoteConfig remoteConfig = owner.remoteConfig;
            // An unset remoteConfig throws an uninitialized-property exception rather than
            // skipping the prompt.
            if (remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }

            // Threshold is cast to int; a value of 0 skips the prompt below.
            int swipeThreshold = (int) remoteConfig.getNumber("show_login_flow_on_number_of_swipes");

            // The zero check also guards the modulo from division by zero; with a threshold of 5,
            // swipe 10 gives 10 % 5 == 0 and prompts, while swipe 7 gives 2 and does not.
            if (swipeThreshold != 0 && swipeCount % swipeThreshold == 0 &&
                    StringUtils.isNonEmpty(str)) {
                MainActivity hostActivity = ColorFactory.findMainActivity(owner);
                // Without a MainActivity host nothing is shown; the prompt is tied to the view
                // lifecycle owner.
                if (hostActivity != null) {
                    LifecycleOwner viewLifecycleOwner = owner.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                    MainActivity.requireLoginThen$default(
                            hostActivity, viewLifecycleOwner, "To access reels",
                            owner.screenName, "N Swipes",
                            EmptyAction.EMPTY, 16
                    );
                }
            }
        }
    }
}
