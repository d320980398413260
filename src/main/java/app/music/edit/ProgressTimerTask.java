/*
 * Runs on the Timer thread and only posts message 0 to the player's handler, so the progress work
 * runs on that handler's looper thread.
 */
package app.music.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final AudioPlayer player;

    public ProgressTimerTask(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public void run() {
        AppMethodBeat.i(23222);
        player.handler.sendEmptyMessage(0);
        AppMethodBeat.o(23222);
    }
}
