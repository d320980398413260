/*
 * Pairs a string key with an optional value; the one-argument constructor leaves value null.
 */
package app.cache3;

@Deprecated
public class EventMessage {
    public String key;
    public Object value;

    public EventMessage(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public EventMessage(String key) {
        this.key = key;
    }
}
