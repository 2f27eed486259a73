/*
 * Top-level aliases into the fixed palette; two of the three resolve to the same white.
 */
package app.theme.tokens

// The fixed content colours of the meme screens' buttons and audio row, whichever scheme is in
// force: they sit on the filled button colours (enabledButtonColor / disabledButtonColor) and on
// the dark scrim over the meme template.

val ButtonContentColor = TimepassColors.white

val ButtonDisabledContentColor = TimepassColors.lavenderGray

val AudioItemTextColor = TimepassColors.white
