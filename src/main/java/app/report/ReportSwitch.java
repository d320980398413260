/*
 * Holds a mutable static report flag that any code may change.
 */
package app.report;

public final class ReportSwitch {
    public static final ReportSwitch INSTANCE = new ReportSwitch();
    //默认开启
    public static boolean enabled = true;
}
