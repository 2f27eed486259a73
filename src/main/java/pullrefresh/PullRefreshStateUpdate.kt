package pullrefresh

import kotlin.jvm.internal.Ref

/**
 * Applies the refreshing flag, threshold and refreshing offset to [PullRefreshState].
 */
class PullRefreshStateUpdate(
    private val refreshState: PullRefreshState,
    private val refreshing: Boolean,
    private val newThreshold: Ref.FloatRef,
    private val refreshingOffset: Ref.FloatRef
) : Function0<Unit> {
    /**
     * Reads both refs on each call, so values stored in them before invoking are applied.
     */
    override fun invoke() {
        refreshState.setRefreshing(refreshing, newThreshold.element, refreshingOffset.element)
    }
}
