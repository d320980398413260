/*
 * Static helpers for the phone number and verification code pages: a Kotlin lazy wrapper, a short
 * toast, showing or hiding the soft keyboard for a view, and opening the verification code screen
 * for a result. Each method stands alone; no state is shared between them.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnevia.NewsApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small screen helpers of the phone number and verification code pages.
 */
public final class UiHelper {
    private UiHelper() {
    }

    /**
     * The returned Lazy calls initializer only on the first read of its value and keeps that
     * result; LazyKt.lazy with no mode is synchronized.
     */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static void showToast(int resId) {
        // The application context lets the toast be shown without an activity at hand.
        Toast.makeText(NewsApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service the call does nothing.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the verification code page for phone (without its prefix) and globalRoaming; the page
     * returns its result under requestCode.
     */
    public static void startVerifyCode(Activity activity, String source, int requestCode, int type, String phone,
            String globalRoaming) {
        // The screen is named by a string, so renaming that activity breaks this call only at run
        // time.
        Intent intent = new Intent().setClassName(activity, "com.alnevia.account.VerifyActivity");
        intent.putExtra("phone_num", phone);
        intent.putExtra("global_roaming", globalRoaming);
        intent.putExtra("extra_type", type);
        intent.putExtra("source", source);
        // The result comes back to the calling activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
