/*
 * Runnable that calls onVideoPlay on the given GameVideoPlayerProxy each time it runs, so starting
 * playback can be queued as a task.
 */
package com.app.homepage.webgame.play;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.play.GameVideoPlayerProxy;

public final class VideoPlayTask implements Runnable {
    public final GameVideoPlayerProxy player;

    public VideoPlayTask(GameVideoPlayerProxy player) {
        this.player = player;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50221);
        this.player.onVideoPlay();
        AppMethodBeat.o(50221);
    }
}
