/*
 * Supplies paging sources on demand, each built from the view model's repository and the stored
 * userId.
 */
package app.ui.notifications

import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel
import app.belbezo.paging.DorreRaLikesPagingSource

class FriendStateFactory(
    private val model: NotificationViewModel,
    private val userId: String,
) : () -> DorreRaLikesPagingSource {
    override fun invoke(): DorreRaLikesPagingSource {
        // Each call returns a new instance, so a refresh never reuses an earlier source.
        return DorreRaLikesPagingSource(model.repository, userId)
    }
}
