/*
 * Runs once login succeeds for a chosen template game: it logs a click event, then opens the draft
 * screen for that game in the main fragment container.
 */
package app.belbezo

import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem

class TemplateClickHandler(@JvmField val fragment: DorreRaFragment, @JvmField val game: DorreRa) : () -> Unit {

    override fun invoke() {
        val data = game
        val json = Gson().toJson(data)
        val uuid = data.uuid
        mapOf(Pair("MEME_TEMPLATE_OBJ", json), Pair("game_uuid", uuid ?: ""))
        val analyticsService = fragment.analyticsService
        val gameName = data.name
        // The event carries the game's name and uuid, each sent as an empty string when missing,
        // and it is sent before navigation starts.
        analyticsService.trackEvent(
            "Meme Template Clicked",
            eventProperties = hashMapOf(Pair("GAME_NAME", gameName ?: ""), Pair("GAME_UUID", uuid ?: "")),
        )
        // The draft screen gets the uuid, url and templates; the remaining string and list
        // arguments are always empty.
        val navigationProvider = fragment.navigator
        val url = data.url
        val emptyItems = emptyList<Nothing>()
        val templates: List<MemeTemplateItem>? = data.memeTemplate
        // Missing uuid and url become empty strings, and missing templates an empty list; the
        // templates are copied to a new list.
        navigationProvider.showDorreRaDraft(
            R.id.fragment_container,
            uuid ?: "",
            url ?: "",
            if (templates != null) templates.toList() else emptyItems,
            "",
            emptyItems,
            "",
            ""
        )
    }
}
