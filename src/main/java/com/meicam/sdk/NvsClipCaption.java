/*
 * Caption attached to a clip, exposing timing that lives in native code: each public method guards
 * with NvsUtils.checkFunctionInMainThread, forwards the inherited m_internalObject to a private
 * native method, and hands back its result. In and out points can be read or changed, the caption
 * can be moved, and the absolute-time flag can be set or read.
 */
package com.meicam.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NvsClipCaption extends NvsCaption {
    public long getInPoint() {
        AppMethodBeat.i(67191);
        NvsUtils.checkFunctionInMainThread();
        long inPoint = this.nativeGetClipInPoint(this.m_internalObject);
        AppMethodBeat.o(67191);
        return inPoint;
    }

    public long getOutPoint() {
        AppMethodBeat.i(67195);
        NvsUtils.checkFunctionInMainThread();
        long outPoint = this.nativeGetClipOutPoint(this.m_internalObject);
        AppMethodBeat.o(67195);
        return outPoint;
    }

    public long changeInPoint(long newInPoint) {
        AppMethodBeat.i(67199);
        NvsUtils.checkFunctionInMainThread();

        // Callers should take the point from this return, which native code supplies, rather than
        // from newInPoint.
        long resultInPoint = this.nativeChangeClipInPoint(this.m_internalObject, newInPoint);

        AppMethodBeat.o(67199);
        return resultInPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        AppMethodBeat.i(67203);
        NvsUtils.checkFunctionInMainThread();

        // Same pattern for the out point: the value returned is the native one.
        long resultOutPoint = this.nativeChangeClipOutPoint(this.m_internalObject, newOutPoint);

        AppMethodBeat.o(67203);
        return resultOutPoint;
    }

    public void movePosition(long position) {
        AppMethodBeat.i(67207);
        NvsUtils.checkFunctionInMainThread();

        this.nativeMoveClipPosition(this.m_internalObject, position);
        AppMethodBeat.o(67207);
    }

    public void setAbsoluteTimeUsed(boolean bUsed) {
        AppMethodBeat.i(67211);
        NvsUtils.checkFunctionInMainThread();
        // Returns nothing; getAbsoluteTimeUsed reads the flag back.
        this.nativeSetAbsoluteTimeUsed(this.m_internalObject, bUsed);
        AppMethodBeat.o(67211);
    }

    public boolean getAbsoluteTimeUsed() {
        AppMethodBeat.i(67216);
        NvsUtils.checkFunctionInMainThread();
        boolean absoluteTimeUsed = this.nativeGetAbsoluteTimeUsed(this.m_internalObject);
        AppMethodBeat.o(67216);
        return absoluteTimeUsed;
    }

    /**
     * Native methods stay private, so only the wrappers above, each with its main-thread check,
     * reach them.
     */
    private native long nativeChangeClipInPoint(long internalObject, long inPoint);

    private native long nativeChangeClipOutPoint(long internalObject, long outPoint);

    private native long nativeGetClipOutPoint(long internalObject);

    private native long nativeGetClipInPoint(long internalObject);

    private native void nativeMoveClipPosition(long internalObject, long position);

    private native boolean nativeGetAbsoluteTimeUsed(long internalObject);

    private native void nativeSetAbsoluteTimeUsed(long internalObject, boolean bUsed);

}
