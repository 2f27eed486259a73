/*
 * Runs after a rating tap and submits the tapped scale value to the SurveyCallback, with the flag
 * false, as a one-element list holding its decimal string, so a tap on 9 sends ["9"].
 */
package plotline.ui;


import java.util.ArrayList;

public final class RatingItemDelayedCallback implements Runnable {

    public final RatingLayout layout;
    public final int position;
    public final SurveyCallback callback;
    public final Integer questionId;

    public RatingItemDelayedCallback(RatingLayout layout, int position, SurveyCallback callback, Integer questionId) {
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
        callback.handleAnswer(questionId, false, selectedOptions);
    }
}
