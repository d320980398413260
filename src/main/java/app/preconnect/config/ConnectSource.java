package app.preconnect.config;

/**
 * Listeners pass APP_START reports to MainThread.postIdle and handle every other value directly;
 * ASYNC is the background poll's.
 */
public enum ConnectSource {
   APP_START,
   ASYNC;
}
