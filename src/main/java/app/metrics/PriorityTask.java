package app.metrics;

import g1.a.j;

/**
 * Carries an int priority set at construction; the field stays public and mutable.
 */
public abstract class PriorityTask<T> extends j<T> {
    public int priority;

    public PriorityTask(int priority) {
        this.priority = priority;
    }
}
