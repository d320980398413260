/*
 * A single no-argument callback whose work runs in execute.
 */
package app.follow;

public interface Action {
    void execute();
}
