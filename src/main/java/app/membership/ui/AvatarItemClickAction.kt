/*
 * Wraps an avatar click callback together with one item's name, URL, index and status, and passes
 * those captured values on each invoke.
 */
package app.membership.ui

import app.avatar.AvatarStatus

internal class AvatarItemClickAction(
    private val onItemClick: (String, String, Int, AvatarStatus) -> Unit,
    private val itemName: String,
    private val itemUrl: String,
    private val itemIndex: Int,
    private val itemState: AvatarStatus
) : () -> Unit {
    override fun invoke() = onItemClick(itemName, itemUrl, itemIndex, itemState)
}
