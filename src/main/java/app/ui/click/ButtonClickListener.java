/*
 * Routes a view click to one of eight handlers chosen by the type given at construction, casting
 * the single target to the class that branch expects. The branches cover a PlayerControlView track
 * menu, completing an app update, starting a tournament entry check from a coin dialog, leaving a
 * reel screen after setting a flag, going back from a tournaments list with an event logged,
 * dismissing a bottom sheet, forwarding to a crop screen's back-press dispatcher, and flipping an
 * item view's selection. Any type outside 0 to 6 reaches the default branch, which expects a
 * SelectableItemView.
 */
package app.ui.click;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.ui.PlayerControlView;

import app.coins.ConsumeCoinsFragment;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import app.events.TournamentEntryValidationJob;
import app.injection.AllTournamentsFragment;
import media.Player;
import media.TrackSelectionParameters;
import mediautil.MediaUtil;
import app.platform.GameReelFragment;
import update.UpdateManager;
import widget.SelectableItemView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.sdk.mediation.R;
import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.utils.BaseViewModel;
import com.syvalix.timepass.crop.CustomCropActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch; type and target must be paired by whoever creates the listener.
     */
    public final int type;
    public final Object target;

    public ButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Nothing happens unless the control view's h0 is non-null and q(29) returns true
                // on it; otherwise the click is ignored and the popup k stays open.
                PlayerControlView controlView = ((PlayerControlView.a_2) this.target).this$0$;
                Player player = controlView.h0;
                if (player != null && player.q(29)) {
                    TrackSelectionParameters parameters = controlView.h0.v();
                    Player currentPlayer = controlView.h0;
                    int utilValue = MediaUtil.VALUE;
                    currentPlayer.i(parameters.a().b(1).f(1).a());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.f.e[1] = string;
                    controlView.k.dismiss();
                }
                return;
            case 1:
                // A missing update manager throws UninitializedPropertyAccessException instead of
                // silently ignoring the click.
                MainActivity mainActivity = (MainActivity) this.target;
                List<String> list = MainActivity.splashImageUrls;
                UpdateManager appUpdateManager = mainActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            case 2:
                ConsumeCoinsFragment consumeFragment = (ConsumeCoinsFragment) this.target;
                int zero = ConsumeCoinsFragment.ZERO;
                // An empty tournament id shows a short toast and dismisses the dialog instead of
                // starting the check.
                if (consumeFragment.tournamentId.length() == 0) {
                    Toast.makeText(consumeFragment.requireContext(), "Tournament not found! Try Again", 0).show();
                    Dialog dialog = consumeFragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                BaseViewModel baseViewModel = consumeFragment.getBaseViewModel();
                String tournamentId = consumeFragment.tournamentId;
                // A non-empty id starts TournamentEntryValidationJob for that id in the view
                // model's scope on the background dispatcher.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(baseViewModel), CoroutineDispatchers.background, null, new TournamentEntryValidationJob(baseViewModel, tournamentId, null), 2);
                return;
            case 3:
                GameReelFragment reelFragment = (GameReelFragment) this.target;
                int reelFlag = GameReelFragment.DEFAULT_FLAG;
                // The flag is written before N is called on the activity's support fragment
                // manager; requireActivity throws IllegalStateException if the fragment is not
                // attached.
                reelFragment.getSharedPrefsService().setFlag(true);
                reelFragment.requireActivity().getSupportFragmentManager().N();
                return;
            case 4:
                AllTournamentsFragment tournamentsFragment = (AllTournamentsFragment) this.target;
                int tabIndex = AllTournamentsFragment.TAB_INDEX;
                // The event is logged first; N is then called only if the fragment still has an
                // activity, so a detached fragment logs but does nothing else.
                tournamentsFragment.trackEvent("App back button pressed", "app_back_button_pressed");
                FragmentActivity activity = tournamentsFragment.getActivity();
                FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                if (supportFragmentManager != null) {
                    supportFragmentManager.N();
                    return;
                }
                return;
            case 5:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                // dismiss closes the sheet without invoking its cancel listener.
                sheetDialog.dismiss();
                return;
            case 6:
                CustomCropActivity cropActivity = (CustomCropActivity) this.target;
                int cropFlag = CustomCropActivity.DEFAULT_FLAG;
                cropActivity.getOnBackPressedDispatcher().d();
                return;
            default:
                SelectableItemView itemView = (SelectableItemView) this.target;
                // Each click inverts the current state; for example, false becomes true, and the
                // next click sets it back to false.
                itemView.setIsSelected(!itemView.selected);
                return;
        }
    }
}
