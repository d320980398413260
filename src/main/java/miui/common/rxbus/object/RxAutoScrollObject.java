package miui.common.rxbus.object;

/**
 * The payload of an "rx_scroll_event": which list should scroll itself, named by its channel.
 */
public final class RxAutoScrollObject {
    public final String name;

    public RxAutoScrollObject(String name) {
        this.name = name;
    }
}
