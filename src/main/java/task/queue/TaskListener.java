/*
 * Marker interface with no methods; TaskHandler implements it and also receives one.
 */
package task.queue;

public interface TaskListener {
}
