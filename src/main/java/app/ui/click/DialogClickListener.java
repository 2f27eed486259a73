/*
 * Handles clicks for five unrelated targets, picked by the type fixed at construction; the target
 * is cast to the class that branch needs. The branches act on a PlayerControlView list row, cancel
 * a coin-consumption dialog, log a back event and leave a tournament screen, validate and save a
 * room code typed into a join sheet, and call the crop view of a crop screen. A type outside 0 to
 * 4 matches no case, so the click does nothing.
 */
package app.ui.click;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsService;
import app.coins.ConsumeCoinsFragment;
import databinding.JoinWithCodeBinding;
import app.injection.TournamentFragment;
import layout.LoadingBinding;
import app.ui.lobby.JoinWithCodeBottomSheet;

import com.canhub.cropper.CropImageView;
import com.syvalix.timepass.R;
import com.syvalix.timepass.crop.CustomCropActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The row's adapter position picks the action: 0 passes g with anchor z to e, 1
                // passes i, and any other position dismisses k, including -1 (NO_POSITION) when
                // the row is unbound.
                PlayerControlView.f_2 holder = (PlayerControlView.f_2) this.target;
                int position = holder.getBindingAdapterPosition();
                PlayerControlView controlView = holder.this$0;
                View anchor = controlView.z;
                if (position == 0) {
                    // Throws NullPointerException if z is null, before e is called.
                    anchor.getClass();
                    controlView.e(controlView.g, anchor);
                    return;
                } else if (position == 1) {
                    anchor.getClass();
                    controlView.e(controlView.i, anchor);
                    return;
                } else {
                    controlView.k.dismiss();
                    return;
                }
            case 1:
                // Uses the same cancel sequence as ActionClickListener type 6 but records no
                // event: the dialog is made cancelable and then cancelled, each step skipped when
                // getDialog returns null.
                ConsumeCoinsFragment consumeFragment = (ConsumeCoinsFragment) this.target;
                int zero = ConsumeCoinsFragment.ZERO;
                Dialog dialog = consumeFragment.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                Dialog dialog2 = consumeFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.cancel();
                    return;
                }
                return;
            case 2:
                TournamentFragment tournamentFragment = (TournamentFragment) this.target;
                int defaultInt = TournamentFragment.DEFAULT_INT;
                // The event carries BACK_FROM=Tournament; an unset analytics service throws before
                // navigation, so the screen stays.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("BACK_FROM", "Tournament");
                AnalyticsService analyticsService = tournamentFragment.analyticsService;
                if (analyticsService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsService");
                    throw null;
                }
                analyticsService.logEvent("App back button pressed", "app_back_button_pressed", hashMap, true, true, true, true, true);
                FragmentActivity activity = tournamentFragment.getActivity();
                // Without an activity, the back navigation is skipped after logging.
                FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                if (supportFragmentManager != null) {
                    supportFragmentManager.N();
                    return;
                }
                return;
            case 3:
                // The room code must be at least 6 characters after trimming; for example, " AB12C
                // " trims to 5 and sets the enter_valid_room error on the layout, while "AB12CD"
                // is accepted.
                JoinWithCodeBottomSheet joinSheet = (JoinWithCodeBottomSheet) this.target;
                int defaultValue = JoinWithCodeBottomSheet.DEFAULT_VALUE;
                JoinWithCodeBinding joinBinding = joinSheet.binding;
                // Each read of binding re-checks it and throws
                // UninitializedPropertyAccessException if it is unset.
                if (joinBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (StringsKt.trim(String.valueOf(joinBinding.roomCodeInput.getText())).toString().length() < 6) {
                    JoinWithCodeBinding errorBinding = joinSheet.binding;
                    if (errorBinding != null) {
                        errorBinding.roomCodeLayout.setError(joinSheet.getString(R.string.enter_valid_room));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    JoinWithCodeBinding inputBinding = joinSheet.binding;
                    if (inputBinding != null) {
                        // prefilledName takes the field text as typed, without trimming, and that
                        // same value is handed to sessionStore; commit runs before the sheet is
                        // cancelled.
                        joinSheet.prefilledName = String.valueOf(inputBinding.roomCodeInput.getText());
                        joinSheet.sessionStore.saveCode(joinSheet.prefilledName);
                        joinSheet.sessionStore.commit();
                        Dialog dialog3 = joinSheet.getDialog();
                        if (dialog3 != null) {
                            dialog3.cancel();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                // Each click calls f(90) on the crop view; an unset binding throws
                // UninitializedPropertyAccessException instead.
                CustomCropActivity cropActivity = (CustomCropActivity) this.target;
                int cropFlag = CustomCropActivity.DEFAULT_FLAG;
                LoadingBinding loadingBinding = cropActivity.binding;
                if (loadingBinding != null) {
                    ((CropImageView) loadingBinding.cropView).f(90);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
