package app.coins;

import android.app.Dialog;
import android.view.View;

import com.syvalix.timepass.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs INSUFFICIENT_BALANCE, opens the coin store and dismisses the dialog, but only when a label
 * is set.
 */
public final class InsufficientBalanceClickListener implements View.OnClickListener {
  public final ConsumeCoinsFragment owner;
  public final String source;

  public InsufficientBalanceClickListener(ConsumeCoinsFragment owner, String source) {
    this.owner = owner;
    this.source = source;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int zero = ConsumeCoinsFragment.ZERO;
    ConsumeCoinsFragment fragment = this.owner;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    String label = fragment.placeholderLabel;
    // With no label nothing is logged and the dialog stays open.
    if (label != null) {
      String text = fragment.placeholderText;
      if (text == null) {
        text = "";
      }
      String from = fragment.gameFrom;
      if (from == null) {
        from = "";
      }
      String category = fragment.categoryName;
      String source = this.source;
      // A null source is logged as BUY_VOICE_CHAT.
      if (source == null) {
        source = "BUY_VOICE_CHAT";
      }
      fragment.trackPurchaseEvent("INSUFFICIENT_BALANCE", text, label, from, category, source);
      // The store opens before the dialog goes, while the fragment is still attached.
      fragment.getNavigationProvider().showObroTorFragment(R.id.fragment_container, null);
      Dialog dialog = fragment.getDialog();
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }
}
