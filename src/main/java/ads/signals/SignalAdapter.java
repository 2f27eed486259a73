package ads.signals;

import sheets.BaseBottomSheetFragment;

/**
 * Declares no members and behaves exactly as BaseBottomSheetFragment.
 */
public final class SignalAdapter extends BaseBottomSheetFragment {
}
