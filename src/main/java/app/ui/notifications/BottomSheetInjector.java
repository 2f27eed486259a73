/*
 * Component contract that performs member injection into a FeatureDialogFragment.
 */
package app.ui.notifications;

public interface BottomSheetInjector {
    void injectSheet(FeatureDialogFragment bottomSheetFragment);
}
