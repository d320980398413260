package app.core.official.message;

/**
 * What the web page's toolbar shows: the refresh and share buttons, or no toolbar at all when the
 * page runs full screen. A new state shows both buttons with the toolbar.
 */
public final class ToolbarState {
    private boolean refreshVisible = true;
    private boolean shareVisible = true;
    private boolean fullscreen;

    public boolean isRefreshVisible() {
        return refreshVisible;
    }

    public boolean isShareVisible() {
        return shareVisible;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
