/*
 * Holds a string key paired with an int count, both public and mutable.
 */
package app.cache.model2;

public class KeyCount {
    public String key;
    public int count;

    public KeyCount(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
