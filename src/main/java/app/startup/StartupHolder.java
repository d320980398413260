/*
 * Static slot for a startup manager; it is null until some code assigns it.
 */
package app.startup;

import app.startup2.StartupManager;

public final class StartupHolder {
    public static StartupManager tracker;
}
