/*
 * Runnable that calls prepareVideo on the given GameVideoPlayerProxy each time it runs, so
 * preparing the video can be queued as a task.
 */
package com.app.homepage.webgame.play;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.play.GameVideoPlayerProxy;

public final class VideoPrepareTask implements Runnable {
    public final GameVideoPlayerProxy player;

    public VideoPrepareTask(GameVideoPlayerProxy player) {
        this.player = player;
    }

    @Override
    public final void run() {
        GameVideoPlayerProxy player = this.player;
        AppMethodBeat.i(50216);
        player.prepareVideo();
        AppMethodBeat.o(50216);
    }
}
