/*
 * Passes a successfully fetched push token, with the application context, to MoEngage's Firebase
 * helper; tasks that fail are ignored.
 */
package app.payments

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.syvalix.timepass.app.ui.activity.MainActivity

/**
 * Listener for push token completion.
 */
class PushTokenCompleteListener(private val activity: MainActivity) : OnCompleteListener<String> {
    override fun onComplete(it: Task<String>) {
        if (it.isSuccessful) {
            val token = it.result
            val helper = MoEFireBaseHelper.getInstance()
            helper.passPushToken(activity.applicationContext, token!!)
        }
    }
}
