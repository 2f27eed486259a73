/*
 * Click handler for one grid option: it records the chosen image, stores its URL as the selection
 * for the fragment's current step and closes the dialog.
 */
package dorrera.ui

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem

class OptionClickAction(
    private val owner: MemeImageSelectionFragment,
    private val options: List<AvailableOptionItem>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // The step is reported as stepNumber + 1, and a null url is sent as an empty string.
        // MEME_CHAR_TYPE is logged as "Foreground" and any other type as "Background".
        MemeImageSelectionFragment.trackImageSelected(
            owner,
            owner.stepNumber + 1,
            options[index].url.orEmpty(),
            index,
            if (owner.selectionType == "MEME_CHAR_TYPE")
                "Foreground"
            else
                "Background",
            false
        )
        owner.viewModel.selectOption(owner.stepNumber, options[index].url.orEmpty(), null)
        owner.dialog?.dismiss()
    }

}
