/* Stand-in for the Android-PickerView library (not served by the registry): what a picker is built
 * from, as the app fills it: its layout and listeners, which wheels show (year, month, day, hours,
 * minutes, seconds), the date range and the selected date, and how the wheels look. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year, label_month, label_day, label_hours, label_mins, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;
    public int textSizeContent = 18;
    public boolean isCenterLabel = true;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient;
    public boolean isDialog;
    /** Where a picker that is no dialog is shown: the activity's content, unless set. */
    public ViewGroup decorView;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
