package app.belbezo

import app.navigation.NavigationProvider
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import kotlin.jvm.internal.Lambda
import app.ads.AnalyticsService

/**
 * Runs only after login succeeds, and logs the click before opening the meme game screen.
 */
class TemplateClickHandler(@JvmField val fragment: DorreRaFragment, @JvmField val game: DorreRa) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val data = game
        val json = Gson().toJson(data)
        val uuid = data.uuid
        // This map is built but never passed on, so the serialized game has no effect.
        mapOf(Pair("MEME_TEMPLATE_OBJ", json), Pair("game_uuid", uuid ?: ""))
        val analyticsService: AnalyticsService = fragment.analyticsService
        val gameName = data.name
        // Empty strings replace missing name or uuid, so the event always has both keys.
        AnalyticsService.DefaultImpls.logEvent(
            analyticsService,
            "Meme Template Clicked",
            mapOf(Pair("GAME_NAME", gameName ?: ""), Pair("GAME_UUID", uuid ?: "")),
            false,
            false,
            false,
            250
        )
        val navigationProvider: NavigationProvider = fragment.navigationProvider
        val category = data.category
        val emptyItems = emptyList<Nothing>()
        val assets: List<MemeTemplateItem>? = data.assets
        // Missing uuid and category become empty strings, and missing assets an empty list; the
        // assets are copied to a new list.
        navigationProvider.navigateToDorreRa(
            R.id.fragment_container,
            uuid ?: "",
            category ?: "",
            if (assets != null) assets.toList() else emptyItems,
            "",
            emptyItems,
            "",
            ""
        )
        return Unit
    }
}
