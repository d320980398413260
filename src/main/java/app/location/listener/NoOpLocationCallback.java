/*
 * A shared LocationListenerImpl.Callback instance that adds no behaviour.
 */
package app.location.listener;

public final class NoOpLocationCallback implements LocationListenerImpl.Callback {
    public static final NoOpLocationCallback instance = new NoOpLocationCallback();
}
