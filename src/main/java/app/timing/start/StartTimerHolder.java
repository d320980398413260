/*
 * Holds the start baseline clock, stamped when this class is first initialized.
 */
package app.timing.start;

import app.timing.ElapsedClock;

public final class StartTimerHolder {
    public static final StartTimerHolder nullInstance = null;

    public static final ElapsedClock tracker = new ElapsedClock();
}
