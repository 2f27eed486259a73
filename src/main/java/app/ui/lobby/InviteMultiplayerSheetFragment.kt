package app.ui.lobby

/** The lobby sheet, as its invite and room-code actions name it. */
typealias InviteMultiplayerSheetFragment = LobbyBottomSheet
