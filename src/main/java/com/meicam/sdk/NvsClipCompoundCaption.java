/*
 * Compound caption tied to a clip whose timing is handled natively: each public method first runs
 * NvsUtils.checkFunctionInMainThread, then sends the inherited m_internalObject to a private
 * native counterpart and returns the native answer. It covers reading and changing in and out
 * points, moving the caption, and getting or setting the absolute-time flag.
 */
package com.meicam.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NvsClipCompoundCaption extends NvsCompoundCaption {

    /**
     * Private natives, reachable only through the checked wrappers below; movement takes its
     * argument as the parameter named offset.
     */
    private native long nativeChangeClipInPoint(long internalObject, long inPoint);

    private native long nativeChangeClipOutPoint(long internalObject, long outPoint);

    private native long nativeGetClipOutPoint(long internalObject);

    private native long nativeGetClipInPoint(long internalObject);

    private native void nativeMoveClipPosition(long internalObject, long offset);

    private native boolean nativeGetAbsoluteTimeUsed(long internalObject);

    private native void nativeSetAbsoluteTimeUsed(long internalObject, boolean used);

    public long getInPoint() {
        AppMethodBeat.i(66276);
        // The check comes first in every method here, so a call on another thread meets it before
        // any native work.
        NvsUtils.checkFunctionInMainThread();
        long inPoint = this.nativeGetClipInPoint(this.m_internalObject);
        AppMethodBeat.o(66276);
        return inPoint;
    }

    public long getOutPoint() {
        AppMethodBeat.i(66279);
        NvsUtils.checkFunctionInMainThread();
        long outPoint = this.nativeGetClipOutPoint(this.m_internalObject);
        AppMethodBeat.o(66279);
        return outPoint;
    }

    public long changeInPoint(long newInPoint) {
        AppMethodBeat.i(66282);
        NvsUtils.checkFunctionInMainThread();
        // Hand callers the native result, not newInPoint, since native code decides the value
        // returned.
        long inPoint = this.nativeChangeClipInPoint(this.m_internalObject, newInPoint);
        AppMethodBeat.o(66282);
        return inPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        AppMethodBeat.i(66285);
        NvsUtils.checkFunctionInMainThread();
        long outPoint = this.nativeChangeClipOutPoint(this.m_internalObject, newOutPoint);
        AppMethodBeat.o(66285);
        return outPoint;
    }

    public void movePosition(long position) {
        AppMethodBeat.i(66288);
        NvsUtils.checkFunctionInMainThread();
        this.nativeMoveClipPosition(this.m_internalObject, position);
        AppMethodBeat.o(66288);
    }

    public void setAbsoluteTimeUsed(boolean used) {
        AppMethodBeat.i(66292);
        NvsUtils.checkFunctionInMainThread();
        // Sets the flag without returning anything; getAbsoluteTimeUsed reads it back.
        this.nativeSetAbsoluteTimeUsed(this.m_internalObject, used);
        AppMethodBeat.o(66292);
    }

    public boolean getAbsoluteTimeUsed() {
        AppMethodBeat.i(66296);
        NvsUtils.checkFunctionInMainThread();
        boolean absoluteTimeUsed = this.nativeGetAbsoluteTimeUsed(this.m_internalObject);
        AppMethodBeat.o(66296);
        return absoluteTimeUsed;
    }
}
