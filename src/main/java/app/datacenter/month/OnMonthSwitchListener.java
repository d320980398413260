/*
 * Callbacks MonthSwitchPopup makes when the this-month or last-month button is checked.
 */
package app.datacenter.month;

public interface OnMonthSwitchListener {

    void onThisMonthSelected();

    void onLastMonthSelected();
}
