/*
 * If a main activity is found for the fragment, asks it to require login, passing the invite
 * prompt texts and a do-nothing callback.
 */
package app.ui.lobby

import app.util.ColorFactory

internal class OpenInviteAction(
  private val fragment: InviteFriendsSheet,
) : () -> Unit {
  override fun invoke() {
    ColorFactory.findMainActivity(fragment)?.requireLogin(
      fragment.viewLifecycleOwner,
      "To invite friends & have fun",
      "Game Screen",
      "Invite Friends",
      "Multiplayer",
      EmptyCallback,
    )
  }
}
