/*
 * Runnable that defers one of two calls on a GameVideoPlayerProxy so it can be posted to a view's
 * message queue. Mode 0 moves the play view into the current row, and mode 1 reports that the
 * video is playing. The target must be a GameVideoPlayerProxy in both modes.
 */
package com.alnevia.homepage.webgame.play;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedAction(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        // Mode 0 is posted by playCurrentItem(false), so attachPlayView runs on a later turn of
        // the queue, not inside that call.
        if (i == 0) {
            AppMethodBeat.i(41258);
            GameVideoPlayerProxy gameVideoPlayerProxy = (GameVideoPlayerProxy) this.target;
            AppMethodBeat.i(41301);
            gameVideoPlayerProxy.attachPlayView();
            AppMethodBeat.o(41301);
            AppMethodBeat.o(41258);
        } else if (i == 1) {
            AppMethodBeat.i(41268);
            ((GameVideoPlayerProxy) this.target).onVideoPlay();
            AppMethodBeat.o(41268);
        } else {
            throw null;
        }
    }
}
