/*
 * Holds the screen's SdkRunListener and forwards each stage call, unchanged, to the listener's
 * method of the same name. It enforces no order between stages, so the caller decides which stage
 * comes next.
 */
package sdk.game.vs.runtime;

/** Moves a runtime game's start on from stage to stage, each handled by the screen's listener. */
public class SdkLauncher {
    public final SdkRunListener listener;
    public boolean isLaunchTest;

    public SdkLauncher(SdkRunListener listener, boolean isLaunchTest) {
        this.listener = listener;
        this.isLaunchTest = isLaunchTest;
    }

    public void handleCheckCoreVersion() {
        listener.handleCheckCoreVersion();
    }

    public void handleCoreDownLoad() {
        listener.handleCoreDownLoad();
    }

    public void handleInstallCore() {
        listener.handleInstallCore();
    }

    public void handleCheckGameVersion() {
        listener.handleCheckGameVersion();
    }

    public void handleGameDownLoad() {
        listener.handleGameDownLoad();
    }

    public void handleInstallGame() {
        listener.handleInstallGame();
    }

    /**
     * The subpackage root is passed through exactly as given.
     */
    public void handleInstallSubpackage(String subpackageRoot) {
        listener.handleInstallSubpackage(subpackageRoot);
    }

    public void handleRunGame() {
        listener.handleRunGame();
    }
}
