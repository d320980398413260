/*
 * Builds a dialog entirely in code. The Builder collects the texts and listeners, then create
 * stacks a title, a message and a row of buttons in a vertical LinearLayout. A button appears only
 * for a side that was given text, and it forwards its click with the dialog and the matching
 * BUTTON_ constant.
 */
package com.cocos.vs.core.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The game platform's dialog: a title, a message and up to two buttons. */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder so that calls can be chained. Nothing is built until create,
     * and a second call to a setter overwrites the earlier value.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each create call makes a new dialog and new views, so one builder can produce
            // several independent dialogs.
            final CustomDialog dialog = new CustomDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            // The negative button is added before the positive one, so it sits on the left of the
            // horizontal row.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            content.addView(buttons);
            dialog.setContentView(content);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            // A null text means that side was never set, so no button is added; an empty string
            // still adds a button.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            // The button never dismisses the dialog itself, and with a null listener a click does
            // nothing.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
            buttons.addView(button);
        }
    }
}
