/*
 * Click action that first runs the given callback. It then starts an activity to compose an SMS to
 * the given number, with a preset invitation message as the body.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.invitefriends.InviteFriendsFragment

internal class SendSmsAction(
    private val onSent: () -> Unit,
    private val context: Context,
    private val number: String
) : () -> Unit {
    override fun invoke() {
        // The callback runs before the intent is built, so it has already taken effect even if
        // startActivity throws, for example when no app handles smsto.
        onSent()
        val iv = InviteFriendsFragment.cardSpacing
        val toUri = Uri.parse("smsto:" + number)
        val smsIntent = Intent(Intent.ACTION_SENDTO, toUri)
        smsIntent.putExtra(
            "sms_body",
            "Guess what I found? I found a goldmine of unlimited free games!\nhttps://play.google.com/store/apps/details?id=com.example.arcadehub"
        )
        context.startActivity(smsIntent)
    }
}
