package com.news.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/** The permissions and screens that the home page opens, and what it lets go of at its end. */
public final class PermissionUtils {
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        return app.permission.PermissionUtils.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean allGranted(int[] grantResults) {
        return app.permission.PermissionUtils.allGranted(grantResults);
    }

    /** Opens the recorder, telling it where the user came from. */
    public static void openRecorder(Activity activity, Bundle extras, String source) {
        Intent intent = new Intent().setClassName(activity, "com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Drops the input method manager's references to this activity's views so it can be freed. */
    public static void clearContextReferences(Activity activity) throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            Field field;
            try {
                field = InputMethodManager.class.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(imm);
            if (value instanceof View && ((View) value).getContext() == activity) {
                field.set(imm, null);
            }
        }
    }

    /** Unhooks the tabs' own views from the activity before the tab layout goes. */
    public static void releaseTabLayout(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setOnClickListener(null);
            }
        }
    }
}
