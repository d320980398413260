package app.picker;

/**
 * Shared stateless instance; declares no members of its own
 */
public final class NoOpCallback implements e.g.a.c.a {

    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
