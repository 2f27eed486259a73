/*
 * Holds no text itself; the code reading a state picks its message.
 */
package profile

/**
 * The message under the profile editor's social id field (EditProfileComposables.statusLambda):
 * none, the id rules, checking, available, taken, or an error.
 */
enum class UsernameStatus {
    Reset,
    Invalid,
    Validating,
    Success,
    Taken,
    Error,
}
