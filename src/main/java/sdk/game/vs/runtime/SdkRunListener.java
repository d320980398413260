package sdk.game.vs.runtime;

/** The stages of a runtime game's start, as SdkLauncher hands them to the screen. */
public interface SdkRunListener {
    void handleCheckCoreVersion();

    void handleCheckGameVersion();

    void handleCoreDownLoad();

    void handleGameDownLoad();

    void handleInstallCore();

    void handleInstallGame();

    void handleInstallSubpackage(String subpackageRoot);

    void handleRunGame();
}
