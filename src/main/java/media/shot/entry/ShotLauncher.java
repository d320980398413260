package media.shot.entry;

import app.download.task.AppUtils;

/**
 * Opens the recording (shoot) page, tagged with where the user came from. Without an activity the
 * route starts it from the application context.
 */
public final class ShotLauncher {
    private String source = "";

    public static ShotLauncher getInstance() {
        return new ShotLauncher();
    }

    public ShotLauncher source(String source) {
        this.source = source;
        return this;
    }

    public void launch() {
        AppUtils.startTeltaLioDefault(null, null, source);
    }
}
