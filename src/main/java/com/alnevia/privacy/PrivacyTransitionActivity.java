package com.alnevia.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.privacy.ProcessKiller;
import app.util.MainHandler;

/**
 * Activity with no UI that finishes as soon as it is created. It then posts ProcessKiller.INSTANCE
 * through MainHandler.postDelayed2 with a 500 ms delay, the same delayed step the confirm dialog's
 * exit button takes through postDelayed.
 */
public final class PrivacyTransitionActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(30327);
        super.onCreate(savedInstanceState);
        // finish is requested before the task is posted, so the delay starts after the finish
        // request.
        finish();
        AppMethodBeat.i(30337);
        MainHandler.postDelayed2(ProcessKiller.INSTANCE, 500L);
        AppMethodBeat.o(30337);
        AppMethodBeat.o(30327);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
