package app.ui.lobby

/** The room's invite sheet, InviteFriendsSheet, as its contacts actions name it. */
typealias FriendsInviteSheet = InviteFriendsSheet
