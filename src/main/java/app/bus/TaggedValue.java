/*
 * Holds a string tag and an optional value, left null by the one-argument constructor.
 */
package app.bus;

@Deprecated
public class TaggedValue {
    public String tag;
    public Object value;

    public TaggedValue(String tag) {
        this.tag = tag;
    }

    public TaggedValue(String tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
