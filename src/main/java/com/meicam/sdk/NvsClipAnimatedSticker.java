/*
 * Clip-bound animated sticker whose timing is kept in native code: every public method first calls
 * NvsUtils.checkFunctionInMainThread, then passes the inherited m_internalObject to a matching
 * private native method and returns what it reports. Callers can read or change the in and out
 * points, move the sticker, and read or set the absolute-time flag.
 */
package com.meicam.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NvsClipAnimatedSticker extends NvsAnimatedSticker {

    private native long nativeChangeClipInPoint(long internalObject, long inPoint);

    private native long nativeChangeClipOutPoint(long internalObject, long outPoint);

    private native long nativeGetClipOutPoint(long internalObject);

    private native long nativeGetClipInPoint(long internalObject);

    private native void nativeMoveClipPosition(long internalObject, long offset);

    private native boolean nativeGetAbsoluteTimeUsed(long internalObject);

    private native void nativeSetAbsoluteTimeUsed(long internalObject, boolean used);

    public long getInPoint() {
        AppMethodBeat.i(67103);
        // The thread check precedes every native call in this class, so calls from other threads
        // meet it before native state is reached.
        NvsUtils.checkFunctionInMainThread();
        long inPoint = this.nativeGetClipInPoint(this.m_internalObject);
        AppMethodBeat.o(67103);
        return inPoint;
    }

    public long getOutPoint() {
        AppMethodBeat.i(67108);
        NvsUtils.checkFunctionInMainThread();
        long outPoint = this.nativeGetClipOutPoint(this.m_internalObject);
        AppMethodBeat.o(67108);
        return outPoint;
    }

    public long changeInPoint(long newInPoint) {
        AppMethodBeat.i(67113);
        NvsUtils.checkFunctionInMainThread();
        // Returns what native code reports, which callers should read rather than assume it equals
        // newInPoint.
        long inPoint = this.nativeChangeClipInPoint(this.m_internalObject, newInPoint);
        AppMethodBeat.o(67113);
        return inPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        AppMethodBeat.i(67120);
        NvsUtils.checkFunctionInMainThread();
        long outPoint = nativeChangeClipOutPoint(this.m_internalObject, newOutPoint);
        AppMethodBeat.o(67120);
        return outPoint;
    }

    public void movePosition(long position) {
        AppMethodBeat.i(67124);
        NvsUtils.checkFunctionInMainThread();
        // position reaches the native parameter named offset.
        nativeMoveClipPosition(this.m_internalObject, position);
        AppMethodBeat.o(67124);
    }

    public boolean getAbsoluteTimeUsed() {
        AppMethodBeat.i(67136);
        NvsUtils.checkFunctionInMainThread();
        boolean absoluteTimeUsed = nativeGetAbsoluteTimeUsed(this.m_internalObject);
        AppMethodBeat.o(67136);
        return absoluteTimeUsed;
    }

    /**
     * No return value; read the flag back with getAbsoluteTimeUsed.
     */
    public void setAbsoluteTimeUsed(boolean used) {
        AppMethodBeat.i(67130);
        NvsUtils.checkFunctionInMainThread();
        nativeSetAbsoluteTimeUsed(this.m_internalObject, used);
        AppMethodBeat.o(67130);
    }
}
