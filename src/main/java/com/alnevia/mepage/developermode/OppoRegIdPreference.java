/*
 * A RegIdPreference that takes its id from the lastTopic field of PushManagerKt; if that field is
 * null or empty, the parent's getCopyText returns its retry message instead.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.push.PushManagerKt;

public class OppoRegIdPreference extends RegIdPreference {
    public OppoRegIdPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public String getRegId() {
        AppMethodBeat.i(45128);
        String str = PushManagerKt.lastTopic;
        AppMethodBeat.o(45128);
        return str;
    }
}
