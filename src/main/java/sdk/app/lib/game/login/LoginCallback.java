package sdk.app.lib.game.login;

/** Runs once the game box's user is signed in. */
public interface LoginCallback {
    void onLoginSucceeded();
}
