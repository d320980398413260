package com.news.app.home.toast;

import android.app.Activity;
import android.widget.Toast;

import com.news.app.message.NewFunctionInfo;

import b.b.a.A;

/** Announces a new feature once: its id joins the ids already shown ("&&" between them). */
public class NewFunctionToast {
    public static final int VERSION_CODE = 20200702;

    public static void show(Activity activity, NewFunctionInfo info) {
        Toast.makeText(activity, info.content, Toast.LENGTH_LONG).show();
        String shown = A.o.getString("new_function_toast_showed_", "");
        A.o.edit()
                .putString("new_function_toast_showed_", shown.isEmpty() ? info.id : shown + "&&" + info.id)
                .putInt("new_function_show_version_code", VERSION_CODE)
                .apply();
    }
}
