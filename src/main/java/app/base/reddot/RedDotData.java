package app.base.reddot;

/**
 * The red dots ("new" badges) of the home screen's entries. An entry shows its dot while its
 * config turns the dot on and the user has not opened the entry since its version changed.
 */
public final class RedDotData {
    private RedDotData() {
    }

    public static final class Entry {
        public int id;
        /** 0: no dot; any other value: the server wants the dot shown. */
        public int config;
        public int version;
        public boolean clicked;
        public String key;

        public boolean hasRedDot() {
            return config != 0 && !clicked;
        }
    }
}
