/*
 * Timer task that only posts message 0 to the owner's handler from the Timer's background thread,
 * so the position check runs on the handler's thread.
 */
package app.ui.music;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.TimerTask;

/**
 * @see AudioPlayer#startPlayback()
 */
public class PlayerTickTask extends TimerTask {

    /**
     * Its handler receives each tick; the task does not touch the player itself.
     */
    public final AudioPlayer owner;

    public PlayerTickTask(AudioPlayer player) {
        super();
        this.owner = player;
    }

    @Override
    public void run() {
        AppMethodBeat.i(33323);
        // 发送消息给 Handler
        owner.handler.sendEmptyMessage(0);
        AppMethodBeat.o(33323);
    }
}
