package plotline.ui;


import java.util.ArrayList;

/**
 * Submits the tapped option index as a string, e.g. index 2 gives ["2"].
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
        selectedOptions.add(String.valueOf(position));
        String questionType = layout.data.questionType;
        // false marks a completed answer, as for ratings.
        callback.handleAnswer(questionId, false, selectedOptions);
    }
}
