/*
 * Adds a public, mutable int priority to an RxJava Observable for subclasses.
 */
package app.metrics;

import io.reactivex.Observable;

public abstract class PriorityTask<T> extends Observable<T> {
    public int priority;

    public PriorityTask(int priority) {
        this.priority = priority;
    }
}
