/*
 * Tracks the three steps of a one-shot animation, in order.
 */
package app.ui.premium

/**
 * Where a one-shot splash or dismiss animation stands: the listeners move it from Idle to Started
 * when the animator starts and to Finished when it ends.
 */
enum class AnimationState {
    Idle,
    Started,
    Finished,
}
