/*
 * Moves a survey dialog on from one answered question: it reads the question's onAction rules to
 * choose an effect and its target, reports the answer through saveResponse, then shows the next
 * question, opens a redirect, shows a thank-you screen or dismisses. All shared state lives on the
 * RatingBottomSheetDialog: its options list, current adapter, callback and flags. Navigation is by
 * index: nextQPos starts at the following question, SKIP, END or REDIRECT may move it, and a value
 * equal to options.size() means the survey is finished. The response is always sent before any
 * view change.
 */
package plotline.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.syvalix.timepass.R;

import app.adapters.OptionsAdapter;
import app.callbacks.ResponseCallback;
import app.collections.UiStyles;
import app.flows.AppSingleton;
import app.flows.EventTracker;
import app.inapp2.Question;
import app.inapp2.StudyCampaign;

import plotline.sdk.ApiClientFactory;
import plotline.sdk.PlotlineApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the answers of a survey sheet: the sheet, the layout its question views sit in and its
 * scroll view. (R8 had merged it into an AppLovin class, com.applovin...ui.a.j_2.)
 */
public final class SurveyCallback {
    /**
     * Source of the questions and settings, and owner of the adapter whose view handleAnswer swaps
     * out.
     */
    public final RatingBottomSheetDialog host;
    /**
     * Parent that the current question view is removed from and that the next view, or the
     * thank-you screen, is added to.
     */
    public final LinearLayout container;
    public final NestedScrollView scrollView;

    public SurveyCallback(RatingBottomSheetDialog host, LinearLayout container, NestedScrollView scrollView) {
        this.host = host;
        this.container = container;
        this.scrollView = scrollView;
    }

    /**
     * Handles one answered question. A skip closes the dialog at once. Otherwise it walks the
     * question's actions, sends the response, then shows the next question, a thank-you screen, or
     * closes.
     */
    public final void handleAnswer(Integer questionPosition, Boolean skip, ArrayList<String> userAnswers) {
        RatingBottomSheetDialog dialog = this.host;
        LinearLayout linearLayout = this.container;
        NestedScrollView scrollView = this.scrollView;

        // skip and questionPosition are boxed, so a null in either throws NullPointerException
        // when unboxed here or below.
        if (!skip) {
            // Actions are checked in order and each match overwrites effect and target, so the
            // last matching action wins.
            JSONArray roles = dialog.options.get(questionPosition).onAction;
            JSONObject role;
            // Default is the following question, e.g. answering index 1 leads to index 2 unless an
            // action changes it.
            int nextQPos = questionPosition + 1;
            // effect names what to do and unfolding holds its target: a question id for SKIP, a
            // JSON object for IDENTIFY_USER and TRACK_EVENT, a URI for REDIRECT.
            String effect = null, unfolding = null;
            try {
                // getString throws for a missing "action", "effect" or "platform" key, even when
                // platform plays no part; the catch then stops the scan, keeping the matches made
                // so far.
                for (int i = 0; i < roles.length(); i++) {
                    role = roles.getJSONObject(i);
                    String action = role.getString("action");
                    String roleEffect = role.getString("effect");
                    String platform = role.getString("platform");

                    // SUBMIT actions apply on every submit, whatever the answers were.
                    if (action.equals("SUBMIT")) {
                        // REDIRECT counts only for the ANDROID platform; for any other platform
                        // neither branch matches and the action is ignored. Effects other than END
                        // also need a target, or the action is passed over.
                        if (roleEffect.equals("SKIP") || roleEffect.equals("TRACK_EVENT") || roleEffect.equals("IDENTIFY_USER") || (roleEffect.equals("REDIRECT") && platform.equals("ANDROID"))) {
                            if (role.has("target")) {
                                // the effect is kept even when reading the target fails
                                effect = roleEffect;
                                // If getString throws here, effect is already set while target
                                // keeps its earlier value, and the catch ends the scan for the
                                // remaining actions.
                                unfolding = role.getString("target");
                            }
                        } else if (roleEffect.equals("END")) {
                            // END takes no target and leaves unfolding as an earlier match set it;
                            // the END case never reads it.
                            effect = roleEffect;
                        }
                    } else {
                        // Non-SUBMIT actions fire only when their action string equals one of the
                        // user's answers; an empty answer list matches nothing.
                        for (String ans : userAnswers) {
                            // A repeated answer reapplies the same action, so duplicates change
                            // nothing.
                            if (action.equals(ans)) {
                                if (roleEffect.equals("SKIP") || roleEffect.equals("TRACK_EVENT") || roleEffect.equals("IDENTIFY_USER") || (roleEffect.equals("REDIRECT") && platform.equals("ANDROID"))) {
                                    if (role.has("target")) {
                                        effect = roleEffect;
                                        unfolding = role.getString("target");
                                    }
                                } else if (roleEffect.equals("END")) {
                                    effect = roleEffect;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException is only logged; whatever effect and target were set before it
                // are still applied below.
                e.printStackTrace();
            }

            if (effect != null) {
                switch (effect) {
                    case "SKIP":
                        // SKIP jumps to the question whose questionId equals the target, backwards
                        // as well: a target at index 0, answered from index 2, makes nextQPos 0.
                        if (unfolding != null) {
                            for (Question q : dialog.options) {
                                if (q.questionId.equals(unfolding)) {
                                    // With duplicate question ids the last match wins; an unknown
                                    // target leaves nextQPos at the following question.
                                    nextQPos = dialog.options.indexOf(q);
                                }
                            }
                        }
                        break;
                    case "END":
                        // Setting the position to the list size marks the study finished, which
                        // later sets isCompleted and triggers the completion event.
                        nextQPos = dialog.options.size();
                        break;
                    case "IDENTIFY_USER":
                        // Only a target that parses as a JSON object reaches identify; a failure
                        // is logged and navigation stays at the following question.
                        if (unfolding != null) {
                            try {
                                JSONObject userSettings = new JSONObject(unfolding);
                                AppSingleton.identify(userSettings);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "TRACK_EVENT":
                        // eventName is required and properties optional: a target of
                        // {"eventName":"x"} logs event x with an empty properties object. A
                        // missing eventName is logged and no event is sent.
                        if (unfolding != null) {
                            try {
                                JSONObject eventObj = new JSONObject(unfolding);
                                String eventName = eventObj.getString("eventName");
                                JSONObject properties = new JSONObject();
                                if (eventObj.has("properties")) {
                                    properties = eventObj.getJSONObject("properties");
                                }
                                AppSingleton.logEvent(eventName, properties);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "REDIRECT":
                        if (unfolding != null) {
                            // A redirect also counts as completion, so the response is sent with
                            // isCompleted true before the dialog leaves.
                            nextQPos = dialog.options.size();
                        }
                        break;
                    default:
                        break;
                }
            }

            if (!skip) {
                // Equality with the size is the only completion test. For example, answering
                // question 2 of 3 with no effect gives nextQPos 3, which equals the size of 3.
                Boolean endExp = nextQPos == dialog.options.size();

                // Answers go out in list order as a JSON array.
                JSONArray userAnswersJSON = new JSONArray();
                for (String ans : userAnswers) {
                    userAnswersJSON.put(ans);
                }

                // The dialog's title is used as the study id, both here and in the completion
                // event.
                String studyID = dialog.title;
                String questionId = dialog.options.get(questionPosition).questionId;

                PlotlineApi api = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);
                // The request below always passes the language "en", whatever the device locale.
                AppSingleton app = AppSingleton.getInstance();

                // isCompleted follows endExp, so END, a targeted REDIRECT and answering the last
                // question all mark the response complete.
                JSONObject userAnswersObj = new JSONObject();
                try {
                    userAnswersObj.put("studyId", studyID);
                    userAnswersObj.put("questionId", questionId);
                    userAnswersObj.put("answer", userAnswersJSON);
                    userAnswersObj.put("isCompleted", endExp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The response is sent without waiting for the result, so navigation below never
                // depends on the network.
                api.saveResponse(app.apiKey, (String) app.deviceInfo.a, "en",
                                (String) app.deviceInfo.d, (String) app.deviceInfo.e,
                                (String) app.deviceInfo.b, app.getTestUser(),
                                userAnswersObj.toString())
                        .enqueue(new ResponseCallback());

                // Failures while building or tracking the completion event are only logged and
                // never stop navigation.
                if (endExp) {
                    try {
                        // inappData is looked up but not used further; only the tracked event
                        // depends on the study id.
                        StudyCampaign inappData = AppSingleton.getInstance().dispatcher.studies.get(dialog.title);
                        JSONObject props = new JSONObject();
                        props.put("studyId", dialog.title);
                        EventTracker.track("Plotline Study Completed", props);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // This runs after the response has been sent. On success it returns before any view
            // swap; if startActivity throws, flow falls through to the end-of-list branch.
            if (effect != null && effect.equals("REDIRECT") && unfolding != null) {
                try {
                    // The dialog is dismissed before startActivity, so if no app can view the URI
                    // it is already gone when the exception is caught.
                    dialog.dismissSafely();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(unfolding));
                    dialog.getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Replaces the current question view with a new QuestionView and fades it in. A null
            // view closes the dialog instead.
            if  (nextQPos < dialog.options.size()) {

                // dialog.adapter must still hold the view now in the container, or the wrong view
                // or none is removed; the next line replaces it so that the following answer
                // removes the new one.
                linearLayout.removeView((LinearLayout) dialog.adapter.view);
                dialog.adapter = new OptionsAdapter(dialog.getContext(), nextQPos, dialog.options, dialog.callback, dialog.multiSelect);
                // Fade.IN animates only appearing views, so the old question vanishes at once and
                // only the new one fades in; the transition starts before addView so that change
                // is captured.
                TransitionManager.beginDelayedTransition(linearLayout, new Fade(Fade.IN));
                LinearLayout view = (LinearLayout) dialog.adapter.view;
                if (view != null) {
                    linearLayout.addView(view);
                    try {
                        // Scrolls to the top so a long previous question doesn't leave the new one
                        // scrolled out of view.
                        scrollView.scrollTo(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismissSafely();
                }
            } else {
                // At the end, the dialog closes unless allowNoSelection is set; in that case a
                // thank-you screen is shown and a final submit is posted.
                if (!dialog.allowNoSelection) {
                    dialog.dismissSafely();
                } else {
                    // The last question's view is removed, while dialog.adapter keeps referring to
                    // it.
                    linearLayout.removeView((LinearLayout) dialog.adapter.view);
                    Context context = dialog.getContext();
                    // The final submit reuses the last question index. For example, with 3
                    // questions it passes 2.
                    Integer lastPosition = dialog.options.size() - 1;
                    // hint becomes the thank-you text.
                    String hint = dialog.hint;
                    SurveyCallback callback = dialog.callback;
                    Boolean multiSelect = dialog.multiSelect;
                    // The thank-you layout is inflated into a fresh EmptyLayout, which is the view
                    // added to the container below.
                    EmptyLayout layout = new EmptyLayout(context);
                    View.inflate(layout.getContext(), R.layout.plotline_thank_you_layout, layout);
                    ((LinearLayout) layout.findViewById(R.id.thank_you_layout))
                            .setBackgroundColor(UiStyles.parseColorOrAttr(layout.getContext(), UiStyles.colorKey1, R.color.plotline_background));
                    TextView thankYouText = (TextView) layout.findViewById(R.id.thank_you_screen_text);
                    // The title colour also tints the check icon, so text and icon match.
                    int titleColor = UiStyles.parseColorOrAttr(layout.getContext(), UiStyles.colorKey3, R.color.plotline_title);
                    thankYouText.setTextColor(titleColor);
                    thankYouText.setText(hint);
                    ((ImageView) layout.findViewById(R.id.thank_you_imgv))
                            .setImageDrawable(UiStyles.tintedDrawable(layout.getContext(), R.drawable.plotline_ic_check, titleColor));
                    TextView brandingText = (TextView) layout.findViewById(R.id.plotline);
                    brandingText.setTextColor(UiStyles.parseColorOrAttr(layout.getContext(), UiStyles.colorKey2, R.color.plotline_description));
                    if (multiSelect) {
                        brandingText.setVisibility(View.GONE);
                    }
                    // The 1500 ms delay leaves the thank-you screen visible before the callback
                    // fires. The Handler binds to the calling thread's looper, so this must run on
                    // the UI thread.
                    new Handler().postDelayed(new DelayedSubmitRunnable(callback, lastPosition), 1500L);
                    // The same fade as for a new question, so the thank-you layout fades in as it
                    // is added.
                    TransitionManager.beginDelayedTransition(linearLayout, new Fade(Fade.IN));
                    linearLayout.addView(layout);
                }
            }

        } else {
            // A skip sends no response and records no answer.
            dialog.dismissSafely();
        }
    }
}
