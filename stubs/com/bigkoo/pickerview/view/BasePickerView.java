/* Stand-in for the Android-PickerView library (not served by the registry): a picker shown as a
 * bottom dialog or over the activity's content, holding the layout that the options name. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    /** The picker's own layout. */
    protected ViewGroup contentContainer;
    /** What is shown: the content in a full-size frame. */
    public ViewGroup rootView;
    private Dialog mDialog;
    private boolean showing;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, true);
        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(rootView);
        } else if (options.decorView == null && context instanceof Activity) {
            options.decorView = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    /**
     * For a dialog this gives the dialog's own state, whereas the library's BasePickerView returns
     * false for every dialog.
     */
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    /**
     * Shows and hides at once here, without the library's slide-in and slide-out animations.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (!showing) {
            showing = true;
            mPickerOptions.decorView.addView(rootView);
            rootView.requestFocus();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (showing) {
            showing = false;
            mPickerOptions.decorView.removeView(rootView);
        }
    }
}
