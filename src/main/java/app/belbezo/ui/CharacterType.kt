/*
 * Tells the camera flow whether to cut out a face or keep the picture.
 */
package app.belbezo.ui

/**
 * What a camera picture is for in a meme: a selfie, whose face is cut out for a character, or a
 * background, used whole.
 */
enum class CharacterType {
    SELFIE,
    BACKGROUND,
}
