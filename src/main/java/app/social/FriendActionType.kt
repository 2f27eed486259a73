/*
 * Four friend-request actions with no fields; only the names matter.
 */
package app.social

/**
 * What a friend-request update asks the server to do; its name is the action sent in
 * UpdateFriendRequestBody.
 */
enum class FriendActionType {
    ACCEPTED,
    REJECTED,
    REMOVE,
    UNFRIEND
}
