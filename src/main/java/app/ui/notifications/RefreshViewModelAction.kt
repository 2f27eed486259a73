/*
 * Exposes the view model's refresh as a no-argument function, used as the pull-to-refresh
 * callback.
 */
package app.ui.notifications

import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel

class RefreshViewModelAction(private val viewModel: NotificationViewModel) : Function0<Unit> by viewModel::refresh
