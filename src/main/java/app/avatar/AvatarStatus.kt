package app.avatar

/**
 * Where a VIP avatar stands for the signed-in user, as the premium avatars grid shows it: not
 * bought yet (its price), bought (Use) or the one the profile shows now (In use). The grid sorts
 * by it (OwnershipComparator) and a tap acts on it (handleAvatarClick).
 */
enum class AvatarStatus {
    NotOwned,
    Owned,
    InUse,
}
