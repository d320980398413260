/*
 * Contract for turning a value and its raw string into a resolved string.
 */
package app.model;

public interface ValueResolver {
    String resolveValue(String value, String raw);
}
