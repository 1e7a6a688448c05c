package com.zf;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens to the call state: a call ringing or in progress pauses the game, and the return to idle
 * after it resumes the game.
 */
class CallStateListener extends PhoneStateListener {
    private final ZView view;
    private final ZSoundPlayer soundPlayer;
    private volatile boolean callActive = false;

    CallStateListener(ZView view, ZSoundPlayer soundPlayer) {
        this.view = view;
        this.soundPlayer = soundPlayer;
    }

    boolean isCallActive() {
        return callActive;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (callActive) {
                callActive = false;
                view.resumeNativeIfActive();
            }
        } else if (!callActive) {
            callActive = true;
            view.pauseNativeIfActive();
        }
    }
}
