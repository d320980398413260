/*
 * Immutable holder for two strings, either of which may be null.
 */
package app.pair;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
