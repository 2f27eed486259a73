/*
 * Returns the uuid of the AvatarItem held as a pair's first element; any other first value throws
 * ClassCastException.
 */
package app.membership.ui

import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

object AvatarItemFieldSelector : (Pair<*, *>) -> String {
    override fun invoke(it: Pair<*, *>): String = (it.first as AvatarItem).uuid
}
