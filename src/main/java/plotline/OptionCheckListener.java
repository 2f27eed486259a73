/*
 * Checkbox listener that passes each checked-state change to its MultiCorrectOptionView's
 * setIsSelected, boxing the flag as the Boolean that method takes.
 */
package plotline;

import android.widget.CompoundButton;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiCorrectOptionView optionView;

    public OptionCheckListener(MultiCorrectOptionView multiCorrectOptionView) {
        this.optionView = multiCorrectOptionView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.optionView.setIsSelected(Boolean.valueOf(isChecked));
    }
}
