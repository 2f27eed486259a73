package app.ui.lobby

/** The host's kick confirmation, FriendsBottomSheet, as its cancel actions name it. */
typealias PlayerKickDialog = FriendsBottomSheet
