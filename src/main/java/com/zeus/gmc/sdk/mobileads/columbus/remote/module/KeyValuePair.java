/*
 * A name/value string pair built on android.util.Pair, used by URLClient for request headers and
 * form fields; the constructor rejects a null key or value.
 */
package com.zeus.gmc.sdk.mobileads.columbus.remote.module;

import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

public class KeyValuePair extends Pair<String, String> {

    /**
     * Pair's constructor must run first, so the checks run after the values are stored; empty
     * strings pass here and are only skipped later by URLClient's form builder.
     */
    public KeyValuePair(String key, String value) {
        super(key, value);
        AppMethodBeat.i(13952);
        if (key == null) {
            throw TracedHelpers.newIllegalArgumentWithMessage("key may not be null", 13952);
        }
        if (value == null) {
            throw TracedHelpers.newIllegalArgumentWithMessage("value may not be null", 13952);
        }
        AppMethodBeat.o(13952);
    }

    public String getName() {
        return this.first;
    }

    public String getValue() {
        return this.second;
    }
}
