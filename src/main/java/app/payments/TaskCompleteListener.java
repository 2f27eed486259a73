/*
 * Handles completion of a task after which values are read from Firebase Remote Config, for one of
 * two owners chosen by kind. For the main activity it copies flags into the activity, its view
 * model and shared static settings. For the game reel fragment it reads review-prompt thresholds
 * and may show a review sheet. An unsuccessful task changes nothing.
 */
package app.payments;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.utils.BaseViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.platform.DisableLoadingAction;
import app.platform.EnableLoadingAction;
import app.platform.GameReelFragment;
import app.platform.ProxyReviewCountIncrementer;
import app.platform.RefreshAction;
import app.platform.SendFeedbackIfOnline;

import java.util.List;

import dorrera.DorreRaConfig;

import app.dialogs.MenuTabProvider;

import kotlin.jvm.internal.Intrinsics;

import app.events.ReviewSheetUtils;

public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * 0 expects a MainActivity owner, and any other value expects a GameReelFragment; a mismatched
     * owner fails the cast.
     */
    public final int kind;
    public final Object owner;

    public TaskCompleteListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                MainActivity this$0 = (MainActivity) obj;
                List<String> list = MainActivity.splashImageUrls;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // On failure nothing is read, so previously applied values stay in place.
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig remoteConfig = this$0.remoteConfig;
                    // Each read rechecks the late-initialized config field.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    if (remoteConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    // The login-screen flag is kept on the activity itself, while the tournament
                    // row flag goes into the view model's state.
                    this$0.networkCheckEnabled = remoteConfig.getBoolean("show_login_screen_on_app_start");
                    BaseViewModel baseViewModel = this$0.getBaseViewModel();
                    FirebaseRemoteConfig remoteConfig2 = this$0.remoteConfig;
                    if (remoteConfig2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    baseViewModel.liveTournamentRowState.setValue(remoteConfig2.getBoolean("show_live_tournament_row"));
                    FirebaseRemoteConfig remoteConfig3 = this$0.remoteConfig;
                    if (remoteConfig3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    // The game flag is read first but published last, after the premium and
                    // leaderboard statics are set, so anything reacting to tabsFlow already sees
                    // those values.
                    boolean isGameEnabled = remoteConfig3.getBoolean("enable_meme_game");
                    FirebaseRemoteConfig remoteConfig4 = this$0.remoteConfig;
                    if (remoteConfig4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    // These are static fields, so every reader in the process sees the latest
                    // fetched values.
                    DorreRaConfig.premium = remoteConfig4.getBoolean("is_meme_game_premium");
                    FirebaseRemoteConfig remoteConfig5 = this$0.remoteConfig;
                    if (remoteConfig5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    DorreRaConfig.leaderboard = remoteConfig5.getBoolean("is_meme_game_leaderboard");
                    MenuTabProvider.tabsFlow.setValue(isGameEnabled);
                }
                return;
            }
            default: {
                GameReelFragment this$02 = (GameReelFragment) obj;
                int n = GameReelFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig remoteConfig6 = this$02.remoteConfig;
                    if (remoteConfig6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    // The long is narrowed to int, keeping only its low 32 bits: 5 stays 5, but
                    // 4294967301 also becomes 5.
                    int n2 = (int) remoteConfig6.getLong("show_ratings_popup_on_number_of_games_played");
                    FirebaseRemoteConfig remoteConfig7 = this$02.remoteConfig;
                    if (remoteConfig7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    // The key is used exactly as spelled. n3 is also handed to the count
                    // incrementer passed to the review sheet.
                    int n3 = (int) remoteConfig7.getLong("show_ratings_popop_n_times");
                    // The shared preferences service decides from the games-played threshold and
                    // the show limit whether to prompt.
                    if (this$02.getSharedPrefsService().shouldShowProxyReview(n2, n3)) {
                        FragmentActivity activity = this$02.getActivity();
                        // getActivity returns null once the fragment is detached, and in that case
                        // the prompt is skipped.
                        if (activity != null) {
                            // The sheet receives five callbacks bound to this fragment: refresh,
                            // count increment, loading on, loading off and feedback sending, the
                            // last of which is also bound to the activity.
                            ReviewSheetUtils.showReviewSheet(activity, new RefreshAction(this$02), new ProxyReviewCountIncrementer(this$02, n3), new EnableLoadingAction(this$02), new DisableLoadingAction(this$02), new SendFeedbackIfOnline(this$02, activity));
                        }
                    }
                }
                return;
            }
        }
    }
}
