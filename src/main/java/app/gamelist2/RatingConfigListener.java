/*
 * Handles completion of a remote-config task. On success it reads a games-played threshold and a
 * maximum show count, then asks SharedPrefsService whether the proxy review prompt is due. If it
 * is, it opens the review sheet on the fragment's activity, with five actions bound to the
 * fragment. A failed task, a negative answer or a detached fragment (null activity) shows nothing.
 */
package app.gamelist2;

import androidx.fragment.app.FragmentActivity;
import app.config.RemoteConfig;
import app.events.ReviewSheetUtils;
import app.preferences.SharedPrefsService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RatingConfigListener implements OnCompleteListener {
   public final AllGamesFragment fragment;

   public RatingConfigListener(AllGamesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onComplete(Task it) {
      int initialValue = AllGamesFragment.initialValue;
      AllGamesFragment fragment = this.fragment;
      if (it.isSuccessful()) {
         RemoteConfig remoteConfig = fragment.remoteConfig;
         // Narrowing cast: a config long outside int range wraps around.
         int gamesPlayedThreshold = (int)remoteConfig.getLong("show_ratings_popup_on_number_of_games_played");
         RemoteConfig timesConfig = fragment.remoteConfig;
         int maxTimesShown = (int)timesConfig.getLong("show_ratings_popop_n_times");
         SharedPrefsService prefs = fragment.sharedPrefsService;

         if (prefs.shouldShowProxyReview(gamesPlayedThreshold, maxTimesShown)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               ReviewSheetUtils.showReviewSheet(activity, new ClearSharedPrefsAction(fragment), new IncrementProxyReviewCount(fragment, maxTimesShown), new ShowGridAction(fragment), new HideGridAction(fragment), new SubmitFeedbackAction(fragment, activity));
            }
         }
      }

   }
}
