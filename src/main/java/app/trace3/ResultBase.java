/*
 * Base for Observable subclasses that carry an integer capacity set at construction.
 */
package app.trace3;

import io.reactivex.Observable;

public abstract class ResultBase<T> extends Observable<T> {
    public int capacity;

    public ResultBase(int capacity) {
        this.capacity = capacity;
    }
}
