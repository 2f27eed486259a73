/*
 * Reacts to a delete request from the downloads list by logging a "Game Delete" event, then asking
 * adsService to show the delete sheet with the thumbnail and uuid.
 */
package app.downloads2

import com.syvalix.timepass.api.models.Game

class GameDeleteAction(
    val downloadsFragment: DownloadsFragment
) : (Game) -> Unit {
    override fun invoke(feedPost: Game) {
        // Each !! throws when that field is null, so neither the event nor the sheet happens.
        HashMap<String, Any?>().apply {
            put("GAME_NAME", feedPost.name!!)
            put("GAME_UUID", feedPost.uuid!!)
            put("DEEPLINK", feedPost.deeplink!!)
            put("THUMBNAIL_URL", feedPost.property?.thumbnail!!)
        }.also {
            downloadsFragment.analyticsService.trackEvent(
                "Game Delete",
                "game_delete",
                it,
                true, true, true, true, true
            )
        }

        hashMapOf(
            "GAME_IMAGE" to feedPost.property!!.thumbnail,
            "gameId" to feedPost.uuid
        )
           .also {
            downloadsFragment.adsService.showDeleteGameSheet(it)
          }
    }
}
