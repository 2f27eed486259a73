/*
 * Immutable value holding a player's avatar string, name and microphone state.
 */
package app.controls

data class PlayerChatData(val avatar: String, val name: String, val micOn: Boolean)
