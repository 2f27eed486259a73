package app.overlay;

/**
 * Marks an activity that only overlays the app's own screen, so that it neither becomes the
 * tracked activity nor closes the campaign shown beneath it.
 */
public interface OverlayScreen {
}
