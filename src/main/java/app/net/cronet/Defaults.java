/*
 * Holds nothing but a shared singleton instance, with no state.
 */
package app.net.cronet;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
