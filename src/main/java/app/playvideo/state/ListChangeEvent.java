package app.playvideo.state;

import java.util.Objects;

/**
 * How the feed list changed since it was last shown: items appended, one added or removed at an
 * index, or one changed with a payload. Compared by value.
 */
public final class ListChangeEvent {
    public static final Companion ListChangeEventCompanion = new Companion();

    public enum ListChangeType {
        APPEND,
        ADD,
        REMOVE,
        CHANGE
    }

    /** Holds nothing; kept for callers that reach the class through it. */
    public static final class Companion {
        private Companion() {
        }
    }

    public final int index;
    public final ListChangeType type;
    public final Object payload;

    public ListChangeEvent(int index, ListChangeType type) {
        this(index, type, null);
    }

    public ListChangeEvent(int index, ListChangeType type, Object payload) {
        this.index = index;
        this.type = type;
        this.payload = payload;
    }

    /**
     * With bit 4 of mask set the payload is left out, as for an add or remove.
     */
    public ListChangeEvent(int index, ListChangeType type, Object payload, int mask) {
        this(index, type, (mask & 4) != 0 ? null : payload);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListChangeEvent)) {
            return false;
        }
        ListChangeEvent other = (ListChangeEvent) obj;
        return index == other.index && type == other.type && Objects.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, type, payload);
    }

    @Override
    public String toString() {
        return "ListChangeEvent(index=" + index + ", type=" + type + ", payload=" + payload + ")";
    }
}
