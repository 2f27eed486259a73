package plotline.ui;


import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Submits the tapped option's id, as the choice questions do; an option without an id goes as its
 * index, e.g. index 2 gives ["2"].
 */
public final class ScaleItemDelayedCallback implements Runnable {

    public final ScaleLayout layout;
    public final int position;
    public final SurveyCallback callback;
    public final Integer questionId;

    public ScaleItemDelayedCallback(ScaleLayout layout, int position, SurveyCallback callback, Integer questionId) {
        this.layout = layout;
        this.position = position;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void run() {
        ArrayList<String> selectedOptions = new ArrayList<>();
        JSONObject option = layout.data.options.optJSONObject(position);
        selectedOptions.add(option != null ? option.optString("id", String.valueOf(position)) : String.valueOf(position));
        String questionType = layout.data.questionType;
        // false marks a completed answer, as for ratings.
        callback.handleAnswer(questionId, false, selectedOptions);
    }
}
