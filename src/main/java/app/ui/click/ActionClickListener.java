package app.ui.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsService;
import app.coins.ConsumeCoinsFragment;
import coroutines.CoroutineLauncher;
import databinding.ShareFeedbackBinding;
import app.feedback.ShareFeedbackFragment;
import feedback.SubmitFeedbackJob;
import app.injection.RetrySheetFragment;
import scopes.LifecycleScopes;
import sheet.SheetOwner;
import textfield.PasswordToggleDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.syvalix.timepass.R;
import com.syvalix.timepass.api.models.Tournament;
import com.syvalix.timepass.app.ui.activity.MainActivity;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One click listener shared by many screens; the type code picks which branch runs and fixes the
 * runtime class of target, so a type/target mismatch fails with ClassCastException at click time,
 * not at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 through 9 have fixed target classes; any other value treats target as a Kotlin
        // Function1 and passes it the clicked view.
        switch (this.type) {
            case 0:
                PlayerControlView.a((PlayerControlView) this.target);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.a.e_2.b((com.applovin.impl.mediation.debugger.ui.a.e_2) this.target, view);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 3:
                PasswordToggleDelegate toggle = (PasswordToggleDelegate) this.target;
                TextView textView = toggle.editText;
                if (textView != null) {
                    // The caret offset is read before swapping the transformation method, because
                    // changing it can move the selection; it is restored afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggle.editText;
                    // A missing or non-password transformation switches to hidden text; only an
                    // existing PasswordTransformationMethod is cleared to show the text.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        toggle.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the caret is only
                    // restored for a real offset.
                    if (selectionEnd >= 0) {
                        toggle.editText.setSelection(selectionEnd);
                    }
                    // Runs after the swap so the icon reflects the new visible or hidden state.
                    toggle.refreshIconState();
                    return;
                }
                return;
            case 4:
                MainActivity activity = (MainActivity) this.target;
                // The market: scheme is tried first; on a device with nothing to handle it the
                // same listing opens as an https link instead.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    return;
                }
            case 6:
                ConsumeCoinsFragment consumeFragment = (ConsumeCoinsFragment) this.target;
                int zero = ConsumeCoinsFragment.ZERO;
                String str = consumeFragment.tournamentJson;
                // A missing tournament payload is logged as an empty string rather than skipped,
                // so the cancel event is always recorded.
                if (str == null) {
                    str = "";
                }
                consumeFragment.trackTournamentEvent("CANCELLED", str);
                Dialog dialog = consumeFragment.getDialog();
                // The dialog is made cancelable first, because cancel() on a non-cancelable dialog
                // would still close it but this keeps the cancel path consistent with user
                // dismissal.
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                Dialog dialog2 = consumeFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.cancel();
                    return;
                }
                return;
            case 7:
                RetrySheetFragment retrySheet = (RetrySheetFragment) this.target;
                int retryFlag = RetrySheetFragment.DEFAULT_FLAG;
                // Analytics are only sent when a tournament payload exists, but retry() below runs
                // either way.
                if (retrySheet.tournamentJson != null) {
                    Object parsed = new Gson().c(Tournament.class, retrySheet.tournamentJson);
                    Tournament tournament = (Tournament) parsed;
                    HashMap<String, Object> hashMap = new HashMap<>();
                    String str2 = tournament.name;
                    if (str2 == null) {
                        str2 = "";
                    }
                    hashMap.put("TOURNAMENT_NAME", str2);
                    String str3 = tournament.uuid;
                    if (str3 == null) {
                        str3 = "";
                    }
                    hashMap.put("TOURNAMENT_UUID", str3);
                    Integer num = tournament.fees;
                    // Missing fees are reported as 0 so the event map never holds null.
                    hashMap.put("TOURNAMENT_FEES", Integer.valueOf(num != null ? num.intValue() : 0));
                    AnalyticsService analyticsService = retrySheet.analyticsService;
                    // An unset analytics service throws here, before retry() runs.
                    if (analyticsService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsService");
                        throw null;
                    }
                    analyticsService.logEvent("Tournament Finish Clicked", "tournament_finish_clicked", hashMap, true, true, true, true, true);
                }
                retrySheet.retry();
                return;
            case 8:
                ShareFeedbackFragment feedbackFragment = (ShareFeedbackFragment) this.target;
                int defaultStyle = ShareFeedbackFragment.DEFAULT_STYLE;
                ShareFeedbackBinding binding = feedbackFragment.binding;
                EditText editText;
                Editable text;
                String rawText;
                // Any null along binding, input, text or string yields null, which the next check
                // treats like blank input.
                String feedback = (binding == null || (editText = binding.feedbackInput) == null || (text = editText.getText()) == null || (rawText = text.toString()) == null) ? null : StringsKt.trim(rawText).toString();
                // Blank or whitespace-only feedback shows a toast and sends nothing; only trimmed,
                // non-blank text is submitted.
                if (feedback == null || StringsKt.isBlank(feedback)) {
                    Toast.makeText(feedbackFragment.requireContext(), feedbackFragment.getString(R.string.blank_feedback), 0).show();
                    return;
                } else {
                    // Submission runs in the fragment's lifecycle scope, so it is cancelled if the
                    // fragment's lifecycle ends.
                    CoroutineLauncher.launch(LifecycleScopes.lifecycleScopeOf(feedbackFragment), null, null, new SubmitFeedbackJob(feedbackFragment, feedback, null), 3);
                    return;
                }
            case 9:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                int sheetState = SheetOwner.STATE;
                sheetDialog.cancel();
                return;
            default:
                Function1 function1 = (Function1) this.target;
                function1.invoke(view);
                return;
        }
    }
}
