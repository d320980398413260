package inject.api;

/**
 * Marks a holder of a scoped value in the app's hand-written component (DoubleCheck).
 */
public interface ValueSource {
}
