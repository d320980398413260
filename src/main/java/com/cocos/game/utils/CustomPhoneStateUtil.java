/*
 * Turns alarm-clock broadcasts, phone call state changes and audio focus changes into begin and
 * end audio interruption calls to JNI. The constructor registers the object as a receiver on the
 * given activity for three actions and adds an audio focus listener. onReceive and the listener
 * then share the interrupted flag. Between broadcasts, callState remembers the last phone state
 * and paused gates most of them.
 */
package com.cocos.game.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.cocos.game.JNI;

import org.cocos2dx.runtime.lib.Cocos2dxAudioFocusManager;

public class CustomPhoneStateUtil extends BroadcastReceiver {

    public CustomPhoneStateUtil(Activity activity) {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.intent.action.PHONE_STATE");
        mFilter.addAction("com.android.deskclock.ALARM_ALERT");
        mFilter.addAction("com.android.deskclock.ALARM_DONE");
        activity.registerReceiver(this, mFilter);

        // Focus gain always ends and focus loss always begins an interruption without checking
        // interrupted, so two losses in a row notify JNI twice.
        focusListener = new Cocos2dxAudioFocusManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(boolean focusGain) {
                if (focusGain) {
                    endInterruption();
                } else {
                    beginInterruption();
                }
            }
        };
        Cocos2dxAudioFocusManager.registerAudioFocusListener(focusListener);
    }

    public boolean paused;
    public boolean interrupted;
    /**
     * Last call state seen, where 0 is TelephonyManager.CALL_STATE_IDLE; only PHONE_STATE
     * broadcasts change it.
     */
    public int callState = 0;
    public Cocos2dxAudioFocusManager.OnAudioFocusChangeListener focusListener;

    private void beginInterruption() {
        interrupted = true;
        JNI.onAudioInterrupted();
    }

    private void endInterruption() {
        interrupted = false;
        JNI.onAudioInterruptedEnd();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean interruptionStart = "com.android.deskclock.ALARM_ALERT".equals(intent.getAction());
        boolean interruptionEnd = "com.android.deskclock.ALARM_DONE".equals(intent.getAction());

        // While paused, an alarm alert or a phone state change is dropped unless a call was
        // already under way, and alarm done always passes. For example, paused with callState 0
        // and a ringing broadcast returns here, so callState stays 0.
        if (paused && !interruptionEnd && callState == 0) {
            return;
        }

        if (interruptionStart) {
            beginInterruption();
        } else if (interruptionEnd) {
            // Alarm done ends only an interruption that was reported, so an alarm done without a
            // prior start does nothing.
            if (interrupted) {
                endInterruption();
                return;
            }
        } else if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // callState holds the previous call state. A start fires only on idle to ringing and
            // an end on any other state to idle once a start was reported, so moving from ringing
            // to off-hook fires nothing.
            if (callState == 0 && manager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                beginInterruption();
            } else if (interrupted && callState != 0 && manager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                endInterruption();
            }
            callState = manager.getCallState();
        }
    }
}
