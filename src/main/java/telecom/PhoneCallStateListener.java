/*
 * Relays call-state changes to a phone verifier, acting only on state 1 (ringing). With a caller
 * number, it stores the number and starts verification. Without one, it cancels the verifier's
 * pending runnable and reports failure code 4.
 */
package telecom;

import android.os.Handler;
import android.telephony.PhoneStateListener;

import com.truecaller.android.sdk.TrueException;

import verification.PhoneVerifier;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final PhoneVerifier owner;

    public PhoneCallStateListener(PhoneVerifier twoFAVerificationManager) {
        this.owner = twoFAVerificationManager;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (state == 1) { // TelephonyManager.CALL_STATE_RINGING
            PhoneVerifier twoFAVerificationManager = this.owner;
            // A null or an empty number both take the failure path below, with code 4 and a
            // missing-permissions message.
            if (phoneNumber != null && phoneNumber.length() != 0) {
                twoFAVerificationManager.phoneNumber = phoneNumber;
                twoFAVerificationManager.verify(false);
                return;
            }
            // Nulling the handler after removing its runnable means that a later ringing event
            // without a number skips this block.
            Handler handler = twoFAVerificationManager.handler;
            if (handler != null) {
                handler.removeCallbacks(twoFAVerificationManager.runnable);
                twoFAVerificationManager.handler = null;
            }
            TrueException trueException = new TrueException(4, "Required permissions missing");
            twoFAVerificationManager.callback.onRequestFailure(4, trueException);
        }
    }
}
