/*
 * A plain enum of save phases; any error detail has to travel separately.
 */
package state

/**
 * A profile save: not started, under way, refused or failed, or done. The editor shows a spinner
 * in place of its save button for the second and fourth (PremiumStatusContent).
 */
enum class UpdateState {
    Idle,
    Loading,
    Error,
    Success,
}
