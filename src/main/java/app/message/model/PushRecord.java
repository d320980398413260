/*
 * Plain holder of a name, a timestamp and an integer type.
 */
package app.message.model;

public final class PushRecord {

    public String name;

    public long timestamp;

    public int type;
}
