package app.webgame.bridge;

/**
 * Accepts the call and does nothing.
 */
public final class NoopBridgeHandler implements e.m.a.a.a {
    
    public static final NoopBridgeHandler INSTANCE = new NoopBridgeHandler();
    
    @Override
    public final void a(String data, e.m.a.a.c callback) {
    }
}
