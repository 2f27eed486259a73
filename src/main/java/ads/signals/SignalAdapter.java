/*
 * An empty subclass of BaseBottomSheetFragment that adds no members of its own.
 */
package ads.signals;

import app.notification.BaseBottomSheetFragment;

public final class SignalAdapter extends BaseBottomSheetFragment {
}
