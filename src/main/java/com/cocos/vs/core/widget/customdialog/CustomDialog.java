package com.cocos.vs.core.widget.customdialog;

import android.app.Dialog;
import android.content.Context;

/** The game platform's dialog. */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
