/*
 * Component contract that performs member injection into a NotificationsFragment.
 */
package app.ui.notifications;

public interface DialogInjector {
    void injectDialog(NotificationsFragment dialogFragment);
}
