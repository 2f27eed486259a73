/*
 * Implemented by the component that generatedComponent returns; FeedbackSheetBase casts to it.
 */
package app.feedback;

/**
 * Lets the generated component inject ShareFeedbackFragment.
 */
public interface FeedbackSheetInjector {
    void injectMembers(ShareFeedbackFragment fragment);
}
