/*
 * Puts NotOwned pairs after all others: false compares below true, and the stable sortedWith keeps
 * the original order within each group.
 */
package app.membership.ui

import app.avatar.AvatarStatus
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem
import java.util.Comparator

internal class OwnershipComparator : Comparator<Pair<AvatarItem, AvatarStatus>> {
    override fun compare(lhs: Pair<AvatarItem, AvatarStatus>, rhs: Pair<AvatarItem, AvatarStatus>): Int {
        return compareValues(lhs.second == AvatarStatus.NotOwned, rhs.second == AvatarStatus.NotOwned)
    }
}
