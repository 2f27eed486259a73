/*
 * Handles a cancel click on a ConsumeCoinsFragment. It logs a CANCELLED purchase event with the
 * fragment's text, label and game origin, each null replaced by an empty string, plus its category
 * and the source given at construction. It then makes the fragment's dialog cancelable and cancels
 * it.
 */
package app.coins;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
  public final ConsumeCoinsFragment owner;
  public final String source;

  public CancelClickListener(ConsumeCoinsFragment owner, String source) {
    this.owner = owner;
    this.source = source;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int zero = ConsumeCoinsFragment.ZERO;
    ConsumeCoinsFragment fragment = this.owner;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    String source = this.source;
    String text = fragment.placeholderText;
    if (text == null) {
      text = "";
    }
    // Unlike the insufficient-balance path, a missing label does not stop the event; it is sent as
    // an empty string.
    String label = fragment.placeholderLabel;
    if (label == null) {
      label = "";
    }
    String from = fragment.gameFrom;
    if (from == null) {
      from = "";
    }
    fragment.trackPurchaseEvent("CANCELLED", text, label, from, fragment.categoryName, source);
    Dialog dialog = fragment.getDialog();
    if (dialog != null) {
      dialog.setCancelable(true);
    }
    Dialog dialog2 = fragment.getDialog();
    if (dialog2 != null) {
      dialog2.cancel();
    }
  }
}
