/* Stand-in for the Android-PickerView library (not served by the registry): a date and time picker
 * over the wheels that its layout holds (ids year, month, day, hour, min, second), the wheels that
 * the options' type leaves out hidden; the selection stays within the options' range and the days
 * follow the month; returnData tells the listener the date picked. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.customListener != null) {
            options.customListener.customLayout(contentContainer);
        }
        Context context = options.context;
        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            View view = id == 0 ? null : contentContainer.findViewById(id);
            if (view instanceof WheelView) {
                final int field = i;
                wheels[i] = (WheelView) view;
                // Only visibility, colours and text size reach a wheel here; the library also
                // applies the options' labels, offsets, divider, line spacing, cycling and visible
                // item count.
                wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
                wheels[i].setTextColorCenter(options.textColorCenter);
                wheels[i].setTextColorOut(options.textColorOut);
                wheels[i].setTextSize(options.textSizeContent);
                wheels[i].setOnItemSelectedListener(index -> onWheelSelected(field, index));
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(clamp(date.getTimeInMillis()));
        refreshWheels();
    }

    /** The date the wheels show. */
    public Date getTime() {
        return selected.getTime();
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view passed is null here, whereas the library passes the view that was clicked
            // to confirm.
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    private void onWheelSelected(int wheel, int index) {
        int first = wheel == 0 ? firstYear() : wheel == 2 ? 1 : 0;
        Calendar next = (Calendar) selected.clone();
        if (wheel == 0 || wheel == 1) {
            // A shorter month keeps the day within it (31 January to February gives its last day).
            next.set(Calendar.DAY_OF_MONTH, 1);
            next.set(FIELDS[wheel], first + index);
            next.set(Calendar.DAY_OF_MONTH, Math.min(selected.get(Calendar.DAY_OF_MONTH), next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            next.set(FIELDS[wheel], first + index);
        }
        setDate(next);
    }

    private long clamp(long time) {
        if (mPickerOptions.startDate != null) time = Math.max(time, mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null) time = Math.min(time, mPickerOptions.endDate.getTimeInMillis());
        return time;
    }

    private int firstYear() {
        return mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
    }

    private int lastYear() {
        return mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
    }

    private void refreshWheels() {
        int[][] ranges = {{firstYear(), lastYear()}, {1, 12}, {1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) continue;
            List<String> items = new ArrayList<>();
            for (int value = ranges[i][0]; value <= ranges[i][1]; value++) {
                items.add(String.format(Locale.US, i == 0 ? "%d" : "%02d", value));
            }
            wheels[i].setItems(items);
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(value - ranges[i][0]);
        }
    }
}
