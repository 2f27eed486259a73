/*
 * A Runnable that reports questionId to the SurveyCallback with the flag set to true and a null
 * list in place of selected options.
 */
package plotline.ui;


public final class DelayedSubmitRunnable implements Runnable {

    public final SurveyCallback callback;
    public final Integer questionId;

    public DelayedSubmitRunnable(SurveyCallback callback, Integer questionId) {
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void run() {
        callback.handleAnswer(questionId, true, null);
    }
}
