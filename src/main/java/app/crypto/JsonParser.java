/*
 * Turns a JSON string into a T, and may throw JSONException on bad input.
 */
package app.crypto;

import org.json.JSONException;

public interface JsonParser<T> {
    T parse(String jSON) throws JSONException;
}
