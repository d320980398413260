package app.trace3;

import p.a.j_2;

public abstract class ResultBase<T> extends j_2<T> {
    /**
     * Stored exactly as given, with no range check; subclasses read it directly.
     */
    public int capacity;

    public ResultBase(int capacity) {
        this.capacity = capacity;
    }
}
