/*
 * Stores the channel member a sheet acts on; reads may return null.
 */
package app.ui.lobby

import messaging.RtmChannelMemberWithAttributes

interface SheetStateHolder {
        fun getSheetState(): RtmChannelMemberWithAttributes?
        fun setSheetState(state: RtmChannelMemberWithAttributes)
}
