/*
 * Shared factory whose create call returns a new image displayer each time; the factory keeps no
 * state of its own.
 */
package app.startup.factory;

import app.image.ImageDisplayer;

import app.factory2.Factory;

public final class DefaultServiceFactory<T> implements Factory {
    public static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory<>();

    @Override
    public Object create() {
        return new ImageDisplayer();
    }
}
