package app.membership.ui

import app.share.CardState

internal class AvatarItemClickAction(
    private val onItemClick: (String, String, Int, CardState) -> Unit,
    private val itemName: String,
    private val itemUrl: String,
    private val itemIndex: Int,
    private val itemState: CardState
) : () -> Unit {
    override fun invoke() = onItemClick(itemName, itemUrl, itemIndex, itemState)
}
