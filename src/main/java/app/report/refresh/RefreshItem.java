/*
 * Mutable row holder pairing a refresh key, empty by default, with its count.
 */
package app.report.refresh;

public final class RefreshItem {
    public int refreshCount;
    public String refreshKey = "";
}
