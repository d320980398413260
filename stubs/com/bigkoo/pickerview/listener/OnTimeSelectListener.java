/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView, not served by
 * the registry): told of the date picked when the picker's confirm button returns its data. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
