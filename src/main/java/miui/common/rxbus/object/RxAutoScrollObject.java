package miui.common.rxbus.object;

/**
 * The payload of an "rx_scroll_event": which list should scroll itself, named by its channel.
 */
public final class RxAutoScrollObject {
    public final String name;
    /** The position the list scrolls to. */
    public final int count;

    public RxAutoScrollObject(String name) {
        this(name, 0);
    }

    public RxAutoScrollObject(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
