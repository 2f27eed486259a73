/*
 * A plain enum with no payload, so a Taken or Error result carries no message of its own.
 */
package state

/**
 * Where the social id typed in the profile editor stands: unchanged (Same), not a valid id
 * (Invalid), being checked with the server (Loading), free to take (Available), held by another
 * user (Taken), or not checked because the check failed (Error). Saving needs Same or Available.
 */
enum class UsernameStatus {
    Same,
    Invalid,
    Loading,
    Available,
    Taken,
    Error,
}
