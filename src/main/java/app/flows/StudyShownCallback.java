/*
 * Once loading completes, shows the sheet it was built with and then sends one tracking event
 * carrying studyId.
 */
package app.flows;

import app.collections.StoryMediaLoader;
import plotline.ui.RatingBottomSheetDialog;

import org.json.JSONObject;

/**
 * Shows a study's survey sheet once the images of its questions are loaded (ShowWidgetRunnable)
 * and tells Plotline that the study was shown.
 */
public final class StudyShownCallback implements StoryMediaLoader.StoryCompleteCallback {
    public final RatingBottomSheetDialog dialog;
    public final String studyId;

    /**
     * Both values are fixed at construction, and onComplete reads them later.
     */
    public StudyShownCallback(RatingBottomSheetDialog dialog, String studyId) {
        this.dialog = dialog;
        this.studyId = studyId;
    }

    @Override
    public final void onComplete() {
        // A failure to show or to track is only printed; a shown sheet stays up.
        try {
            // Showing comes first, so if show throws, no event is sent.
            dialog.show();
            JSONObject props = new JSONObject();
            props.put("studyId", studyId);
            EventTracker.track("Plotline Study Shown", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
