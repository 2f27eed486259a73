/*
 * Maps a notification's type string to one of a fixed set of kinds, with null standing for
 * anything outside the set. Callers choose the card and the tap route by the resulting constant.
 */
package app.notification.card

/**
 * The kinds of notification the list tells apart, by the name the server gives in a notification's
 * "type". A friend request gets its own card with accept and reject; every kind is routed on a tap
 * by NotificationClickHandler (a liked meme opens the game, a purchase its transaction, a challenge
 * the challenge); an unknown kind shows as UnknownNotification.
 */
enum class NotificationType {
    RequestNotification,
    UnknownNotification,
    UserRegistered,
    UserJoined,
    UserInvited,
    UserConnectivity,
    WelcomeMessage,
    UserPlayedNewDorreRa,
    UserDorreRaWeeklyPlay,
    DailyDashboardVisited,
    RoomExpiringIn30Mins,
    RoomExpiringIn60Mins,
    RoomExpiringIn120Mins,
    ExpiredRoom,
    DorreRaFailure,
    FriendRequest,
    DailyChallengeUnlocked,
    ChallengeInvite,
    DorreRaLiked,
    MultipleDorreRaLiked;

    /**
     * The match is exact and case-sensitive against the constant names, by a scan of entries in
     * declaration order. For example, "ChallengeInvite" gives ChallengeInvite, while
     * "challengeInvite" or "CHALLENGE_INVITE" give null. Because constant names are unique, at
     * most one entry can match.
     */
    companion object {
        /** The kind named [value]; null for a name the app does not know, or none. */
        fun fromValue(value: String?): NotificationType? = entries.firstOrNull { it.name == value }
    }
}
