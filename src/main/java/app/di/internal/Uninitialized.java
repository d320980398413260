package app.di.internal;

/**
 * Marks a scoped value that has not been created yet.
 */
public final class Uninitialized {
}
