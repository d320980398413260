/*
 * Contract for turning a JSON string into a value of type T.
 */
package app.config.crypto;

public interface ResultParser<T> {

    T parse(String json);
}
