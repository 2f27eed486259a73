/*
 * Switches on the action code from construction to handle one of three clicks, casting target and
 * payload to that branch's types. Code 0 hands a BuyVoiceChatCoroutine for the fragment's label to
 * e_2.c, but only when a ConsumeCoinsFragment label is set. Code 1 passes a reel's Game to its
 * ReelItemListener, and code 2 reports a live-tournament click to the TournamentAdapter's
 * listener. Codes outside 0 to 2 fall through with no effect.
 */
package app.coins;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.syvalix.timepass.api.models.Game;
import com.syvalix.timepass.api.models.Tournament;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;


import app.webview.BuyVoiceChatCoroutine;
import app.tournament2.TournamentAdapter;
import mediaadapter.ReelItemListener;
import mediaadapter.ReelViewHolder;
import n10.e_2;
import n10.t0_2;
import uy.l_2;

public final class PaymentActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object payload;
  public final Object target;

  public PaymentActionClickListener(Object target, int action, Object payload) {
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
        if (label != null) {
          // Logging depends on the source but the purchase does not: with a label and a null
          // source, no event is sent, yet the coroutine still launches.
          if (source != null) {
            String text = fragment.placeholderText;
            if (text == null) {
              text = "";
            }
            fragment.trackPurchaseEvent("PAYMENT_INITIALISED", text, label, fragment.gameFrom, fragment.categoryName, source);
          }
          // Reads webViewViewModel through getValue, not the base view model that the premium-game
          // path uses.
          WebViewViewModel webViewViewModel = (WebViewViewModel) fragment.webViewViewModel.getValue();
          e_2.c(ViewModelKt.getViewModelScope(webViewViewModel), t0_2.b, null, new BuyVoiceChatCoroutine(webViewViewModel, label, null), 2);
          return;
        }
        return;
      case 1:
        ReelItemListener listener = (ReelItemListener) this.target;
        Game game = (Game) this.payload;
        int reelViewType = ReelViewHolder.viewType;
        l_2.f(listener, "$listener");
        l_2.f(game, "$mediaObject");
        listener.onItemSelected(game);
        return;
      case 2:
        Tournament tournament = (Tournament) this.target;
        TournamentAdapter adapter = (TournamentAdapter) this.payload;
        int liveViewType = TournamentAdapter.LiveViewHolder.viewType;
        l_2.f(adapter, "this$0");
        // A null tournament is dropped before it can reach onLiveTournamentClick.
        if (tournament != null) {
          adapter.listener.onLiveTournamentClick(tournament);
          return;
        }
        return;
    }
  }
}
