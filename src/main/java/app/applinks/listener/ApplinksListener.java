/*
 * Keeps one shared instance of a listener type that adds no members.
 */
package app.applinks.listener;

public final class ApplinksListener implements com.facebook.applinks.b.a {
    public static final ApplinksListener instance = new ApplinksListener();
}
