/*
 * Shows a styled dialog with a confirm button and a cancel button. Its layout is built in onCreate
 * by initView, which inflates the view, changes two texts when mode is 1, gives both buttons one
 * shared click handler and sets the window width. Callers set the two optional listeners through
 * chained setters. The handler reads the listeners only when a button is pressed, so listeners set
 * after show still take effect. Confirm only notifies its listener and leaves the dialog open,
 * while cancel dismisses first and then notifies.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.R;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.player.E;

public class RewardCloseDialog extends Dialog {
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private Context context;
    /**
     * Stays -1 with the one-argument constructor; only 1 changes the texts, and any other value
     * keeps the layout's own texts.
     */
    private int mode = -1;

    public RewardCloseDialog(Context context) {
        super(context, R.style.columbus_player_reward_dialog);
        // Each AppMethodBeat.i call is matched by an o call with the same number before the method
        // returns.
        AppMethodBeat.i(66479);
        this.context = context;
        AppMethodBeat.o(66479);
    }

    public RewardCloseDialog(Context context, int mode) {
        super(context, R.style.columbus_player_reward_dialog);
        AppMethodBeat.i(66480);
        this.context = context;
        this.mode = mode;
        AppMethodBeat.o(66480);
    }

    public RewardCloseDialog setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public RewardCloseDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void initView() {
        AppMethodBeat.i(66483);
        // Inflated with a null parent, so the root's own layout width and height are not applied;
        // the window width is set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.columbus_player_reward_close_dialog, null);
        setContentView(view);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_title);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_player_close_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_player_close_cancel);

        if(mode == 1){
            tvMsg.setText(context.getResources().getString(R.string.columbus_player_speed_title));
            btnConfirm.setText(context.getResources().getString(R.string.columbus_player_speed_video));
        }

        // A single handler class serves both buttons and tells them apart by view id.
        btnConfirm.setOnClickListener(new CloseClickListener());
        btnCancel.setOnClickListener(new CloseClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        int screenWidth = E.j(context);
        // Portrait uses most of the screen width, landscape half of it
        if (E.h(context) > screenWidth) {
            // The int cast truncates, so a screenWidth of 1080 gives 993 here (from 993.6) and 540
            // in the other branch.
            params.width = (int) (screenWidth * 0.92);
        } else {
            params.width = (int) (screenWidth * 0.5);
        }
        dialogWindow.setAttributes(params);
        AppMethodBeat.o(66483);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(66482);
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate when it is first shown, so the content and window size are set
        // then, not in the constructor.
        initView();
        AppMethodBeat.o(66482);
    }

    public class CloseClickListener implements View.OnClickListener {

        private CloseClickListener() {
            AppMethodBeat.i(66484);
            AppMethodBeat.o(66484);
        }

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(66485);
            // Confirm leaves the dialog showing; closing it, if wanted, is left to the listener.
            if (view.getId() == R.id.btn_player_close_confirm) {
                if(getConfirmListener() != null){
                    getConfirmListener().onConfirm();
                }
            }else if( view.getId() == R.id.btn_player_close_cancel){
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already dismissed.
                dismiss();
                if(getCancelListener() != null){
                    getCancelListener().onCancel();
                }
            }
            // Runs for every click, including a view id that matches neither branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(66485);
        }
    }

    public interface OnCancelListener {
        void onCancel(); //点击取消按钮事件
    }

    public interface OnConfirmListener {
        void onConfirm(); //点击确定按钮事件
    }

    private OnConfirmListener getConfirmListener() {
        return confirmListener;
    }

    private OnCancelListener getCancelListener() {
        return cancelListener;
    }
}
