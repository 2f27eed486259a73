/*
 * Routes a view click to one of three handlers chosen by the action code given at construction,
 * reading target and payload as that branch's types. Code 0 takes a ConsumeCoinsFragment and a
 * source string: it logs an insufficient-balance event, opens the coin store and dismisses the
 * fragment's dialog. Code 1 takes a TournamentFragment and its tournament data and asks
 * MainActivity to put the join behind a login prompt. Any other code takes a Tournament and a
 * TournamentAdapter and reports an upcoming-tournament click.
 */
package app.coins;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.syvalix.timepass.api.models.Tournament;
import com.syvalix.timepass.app.ui.activity.MainActivity;

import java.util.HashMap;

import app.injection.TournamentFragment;
import app.injection.TournamentGameplayAction;
import app.navigation.NavigationHost;
import app.tournament2.TournamentAdapter;
import app.util.ColorFactory;
import uy.l_2;

public final class BalanceActionClickListener implements View.OnClickListener {
  /**
   * Picks the switch branch in onClick; target and payload must match the types that branch casts
   * to, or the cast throws ClassCastException.
   */
  public final int action;
  public final Object payload;
  public final Object target;

  public BalanceActionClickListener(Object target, int action, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ConsumeCoinsFragment fragment = (ConsumeCoinsFragment) this.target;
        String source = (String) this.payload;
        int zero = ConsumeCoinsFragment.ZERO;
        l_2.f(fragment, "this$0");
        String label = fragment.placeholderLabel;
        // With no label the whole click does nothing: no event, no navigation, and the dialog
        // stays open.
        if (label != null) {
          String text = fragment.placeholderText;
          if (text == null) {
            text = "";
          }
          String from = fragment.gameFrom;
          if (from == null) {
            from = "";
          }
          fragment.trackPurchaseEvent("INSUFFICIENT_BALANCE", text, label, from, fragment.categoryName, source);
          // Navigation happens first; the dialog is dismissed only afterwards, and only if the
          // fragment still has one.
          NavigationHost.Companion.openCoinStore(fragment.getNavigationProvider());
          Dialog dialog = fragment.getDialog();
          if (dialog != null) {
            dialog.dismiss();
            return;
          }
          return;
        }
        return;
      case 1:
        TournamentFragment tournamentFragment = (TournamentFragment) this.target;
        HashMap tournamentData = (HashMap) this.payload;
        l_2.f(tournamentFragment, "this$0");
        l_2.f(tournamentData, "$tournamentData");
        MainActivity activity = ColorFactory.findMainActivity(tournamentFragment);
        // If no MainActivity is found for the fragment, the click is dropped.
        if (activity != null) {
          LifecycleOwner viewLifecycleOwner = tournamentFragment.getViewLifecycleOwner();
          l_2.e(viewLifecycleOwner, "getViewLifecycleOwner(...)");
          MainActivity.requireLoginThen(activity, viewLifecycleOwner, "To join tournaments and win coins", "Tournament", "Play Tournaments", new TournamentGameplayAction(tournamentFragment, tournamentData), 16);
          return;
        }
        return;
      default:
        Tournament tournament = (Tournament) this.target;
        TournamentAdapter adapter = (TournamentAdapter) this.payload;
        int upcomingViewType = TournamentAdapter.UpcomingViewHolder.viewType;
        l_2.f(adapter, "this$0");
        // A null tournament is ignored rather than passed to the adapter's listener.
        if (tournament != null) {
          adapter.listener.onUpcomingTournamentClick(tournament);
          return;
        }
        return;
    }
  }
}
