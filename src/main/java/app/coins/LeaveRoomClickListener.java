/*
 * Dispatches a click by the action code set at construction, casting target and payload to that
 * branch's types. Code 0 logs PAYMENT_INITIALISED for a ConsumeCoinsFragment that has a label,
 * then hands a BuyPremiumGameCoroutine to e_2.c with the base view model's scope. Code 1 forwards
 * a streak item to the StreakAdapter's listener. Code 2 leaves a multiplayer room from a
 * GameFragment: it dismisses the lobby sheet and the leave dialog, hands a LeaveRoomCoroutine to
 * e_2.c, logs analytics and shows the duration picker. Any other code does nothing.
 */
package app.coins;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvalix.timepass.api.responses.coins.StreakConfigurationItem;
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;
import com.syvalix.timepass.app.utils.BaseViewModel;

import java.util.HashMap;

import app.analytics.AnalyticsParams;
import app.events.BuyPremiumGameCoroutine;
import app.streak.StreakAdapter;
import app.webview.GameFragment;
import app.webview.LeaveRoomCoroutine;
import n10.e_2;
import n10.t0_2;
import uy.l_2;

public final class LeaveRoomClickListener implements View.OnClickListener {
  public final int action;
  public final Object payload;
  public final Object target;

  public LeaveRoomClickListener(Object target, int action, Object payload) {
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
          String text = fragment.placeholderText;
          if (text == null) {
            text = "";
          }
          // Unlike the text, gameFrom is passed through with no empty-string default, so it may be
          // null here.
          fragment.trackPurchaseEvent("PAYMENT_INITIALISED", text, label, fragment.gameFrom, fragment.categoryName, source);
          BaseViewModel baseViewModel = fragment.getBaseViewModel();
          // Reached only when a label exists; the coroutine receives that label and the base view
          // model.
          e_2.c(ViewModelKt.getViewModelScope(baseViewModel), t0_2.b, null, new BuyPremiumGameCoroutine(baseViewModel, label, null), 2);
          return;
        }
        return;
      case 1:
        StreakAdapter streakAdapter = (StreakAdapter) this.target;
        StreakConfigurationItem streakConfigurationItem = (StreakConfigurationItem) this.payload;
        l_2.f(streakAdapter, "this$0");
        // There is no null check on the payload; a null streak item reaches the listener as is.
        streakAdapter.listener.onStreakItemClick(streakConfigurationItem);
        return;
      case 2:
        GameFragment gameFragment = (GameFragment) this.target;
        BottomSheetDialog leaveDialog = (BottomSheetDialog) this.payload;
        int defaultIndex = GameFragment.DEFAULT_INDEX;
        l_2.f(gameFragment, "this$0");
        l_2.f(leaveDialog, "$leaveDialog");
        // Dismissal and every step after it run only when a lobby sheet is present.
        BottomSheetDialogFragment lobbySheet = gameFragment.lobbySheet;
        if (lobbySheet != null) {
            lobbySheet.dismiss();
            leaveDialog.dismiss();
            // The leave request needs a game id; roomCode is read as is.
            if (gameFragment.gameId != null) {
                WebViewViewModel webViewViewModel = gameFragment.getWebViewModel();
                String roomCode = gameFragment.roomCode;
                String gameId = gameFragment.gameId;
                l_2.c(gameId);
                LeaveRoomRequest leaveRoomRequest = new LeaveRoomRequest(gameId);
                l_2.f(roomCode, "roomId");
                e_2.c(ViewModelKt.getViewModelScope(webViewViewModel), t0_2.b, null, new LeaveRoomCoroutine(webViewViewModel, roomCode, leaveRoomRequest, null), 2);
            }
            // Example: with gameId set but gameName null, the leave request is sent but this
            // analytics event is skipped.
            if (!(gameFragment.gameId == null || gameFragment.gameName == null)) {
                String gameId = gameFragment.gameId;
                String gameName = gameFragment.gameName;
                boolean isHost = gameFragment.isGameHost;
                boolean isStarted = gameFragment.isGameStarted;
                HashMap params = AnalyticsParams.hashMapOf("GAME_NAME", gameName, "GAME_UUID", gameId);
                params.put("IS_HOST", Boolean.valueOf(isHost));
                params.put("GAME_STARTED", Boolean.valueOf(isStarted));
                gameFragment.getAnalytics().logEvent("Leave Room Pressed", "leave_room_pressed", params, true, true, true, true, true);
            }
            // Shown after every lobby-sheet exit, whether or not a game id was set.
            gameFragment.showDurationPicker();
            return;
        }
        // Reached only without a lobby sheet; if l_2.n returns, throw null raises a
        // NullPointerException.
        l_2.n("multiplayerLobbySheetFragment");
        throw null;
    }
  }
}
