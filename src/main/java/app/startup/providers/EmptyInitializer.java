/*
 * Stateless singleton that implements TypedMarker and adds no members.
 */
package app.startup.providers;

import ads.generic.TypedMarker;

public final class EmptyInitializer implements TypedMarker {
    public static final EmptyInitializer INSTANCE = new EmptyInitializer();
}
