/*
 * Reacts to shared preference changes for one of two owners, chosen by kind. For the main
 * activity, clearing the refresh token triggers logout cleanup. For the downloads view model, a
 * change to the preloaded game list republishes that list.
 */
package app.payments;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel;
import com.syvalix.timepass.app.utils.BaseViewModel;

import coroutines.Launcher;

import java.util.List;

import runtime.KotlinChecks;

import app.events.DeleteLocalDataOnLogout;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0 expects the owner to be a MainActivity, and any other value expects a DownloadsViewModel;
     * a mismatched owner fails the cast.
     */
    public final int kind;
    public final Object owner;

    public PreferenceChangeListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        List<String> list;
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                MainActivity this$0 = (MainActivity) obj;
                List<String> list2 = MainActivity.splashImageUrls;
                KotlinChecks.checkParameter(this$0, "this$0");
                if (KotlinChecks.areEqual(str, "refresh_token")) {
                    String value = this$0.getSharedPrefsService().getPreferences().getString("refresh_token", "");
                    // A null stored value is treated as empty, so a removed key and an empty token
                    // both count as logged out.
                    if (value == null) {
                        value = "";
                    }
                    if (value.length() == 0) {
                        // Refreshes data and resets reels, then launches local data deletion in
                        // the view model's scope, so that work is cancelled if the view model is
                        // cleared.
                        this$0.getBaseViewModel().refreshAll();
                        this$0.getBaseViewModel().resetReels();
                        BaseViewModel baseViewModel = this$0.getBaseViewModel();
                        Launcher.launch(ViewModelKt.getViewModelScope(baseViewModel), null, null, new DeleteLocalDataOnLogout(baseViewModel, null), 3);
                    }
                }
                return;
            }
            default: {
                DownloadsViewModel this$02 = (DownloadsViewModel) obj;
                KotlinChecks.checkParameter(this$02, "this$0");
                // The key can be null, for example when all preferences are cleared, and such
                // changes are ignored. The equals check after the hash match rejects other keys
                // that share the hash, so only PRELOADED_GAME_IDS acts.
                if (str != null) {
                    switch (str.hashCode()) {
                        case -617899294: {
                            if (!str.equals("PRELOADED_GAME_IDS")) break;
                            list = this$02.repository.getPreloadedGameIds();
                            this$02.preloadedGameIds.setValue(list);
                            break;
                        }
                    }
                }
                return;
            }
        }
    }
}
