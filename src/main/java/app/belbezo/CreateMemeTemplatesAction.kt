/*
 * Handles a card's "Try me" click by putting the template flow behind login, passing a
 * TemplateClickHandler as the step to run once login is satisfied.
 */
package app.belbezo

import app.util.ColorFactory
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import com.syvalix.timepass.app.ui.activity.MainActivity

class CreateMemeTemplatesAction(@JvmField val fragment: DorreRaFragment, @JvmField val game: DorreRa) : () -> Unit {

    override fun invoke() {
        val mainActivity = ColorFactory.findMainActivity(fragment)
        // With no main activity found, the click is silently dropped; viewLifecycleOwner needs the
        // fragment's view to exist.
        if (mainActivity != null) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            MainActivity.requireLoginThen(
                mainActivity,
                viewLifecycleOwner,
                "To create Meme games",
                "Templates Screen",
                "Meme Game Template",
                TemplateClickHandler(fragment, game),
                16
            )
        }
    }
}
