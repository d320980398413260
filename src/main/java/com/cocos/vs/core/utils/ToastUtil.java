/*
 * Shows messages in one shared, centered Toast built from a custom layout. The static initializer
 * inflates the layout once with the application context from ApiJsonUtils, so that context must be
 * set before this class is first used. Each show method sets the duration and text on the same
 * Toast and TextView and then calls show. The short and long helpers just choose LENGTH_SHORT or
 * LENGTH_LONG.
 */
package com.cocos.vs.core.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cocos.lib.R;

import sdk.android.api.base.ApiJsonUtils;

public class ToastUtil {
    public static Toast centerToast;
    public static TextView centerText;

    static {
        initCenterToast();
    }

    public static void initCenterToast() {
        centerToast = new Toast(ApiJsonUtils.appContext);
        View layout = View.inflate(ApiJsonUtils.appContext, R.layout.vs_center_toast_layout, null);
        centerText = (TextView) layout.findViewById(R.id.text);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.setView(layout);
    }

    public static void longShowCenterToast(int resourceId) {
        centerToast.setDuration(Toast.LENGTH_LONG);
        centerText.setText(resourceId);
        centerToast.show();
    }

    public static void longShowCenterToast(String text) {
        centerToast.setDuration(Toast.LENGTH_LONG);
        centerText.setText(text);
        centerToast.show();
    }

    /**
     * The duration goes straight to Toast.setDuration, so it is expected to be LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static void showCenterToast(String text, int duration) {
        centerToast.setDuration(duration);
        centerText.setText(text);
        centerToast.show();
    }

    public static void showCenterToast(int resourceId) {
        centerToast.setDuration(Toast.LENGTH_SHORT);
        centerText.setText(resourceId);
        centerToast.show();
    }

    public static void showCenterToast(String text) {
        centerToast.setDuration(Toast.LENGTH_SHORT);
        centerText.setText(text);
        centerToast.show();
    }


    public static void shortToast(int resourceId) {
        showCenterToast(resourceId);
    }

    public static void shortToast(String text) {
        showCenterToast(text);
    }

    public static void longToast(int resourceId) {
        longShowCenterToast(resourceId);
    }

    public static void longToast(String text) {
        longShowCenterToast(text);
    }

}
