/*
 * A two-button confirmation dialog. bindViews fills the title and button texts from the fragment
 * arguments and routes both button clicks to onClick. onClick tells the optional
 * ButtonClickListener which button was pressed and then dismisses the dialog. On dismissal it
 * tears down through the base class and clears the dismiss callback held by the DismissListener's
 * fragment.
 */
package com.mi.globalTrendNews.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.R;

import app.common.base.BaseDialogFragment;
import app.common.base.DismissCallback;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

	public interface ButtonClickListener {
		void onNegativeClick();

		void onPositiveClick();
	}

	public interface DismissListener {
	}

	public ButtonClickListener buttonListener;
	public DismissListener dismissListener;

	public CommonDialogFragment() {
	}

	@Override
	public void bindViews(View root) {
		// Arguments use the keys title, positive and negative; with no arguments the layout's own
		// texts stay, but both buttons are still wired.
		Bundle bundle = getArguments();
		if (bundle != null) {
			((TextView) root.findViewById(R.id.title)).setText(bundle.getString("title"));
			((TextView) root.findViewById(com.funnypuri.client.R.id.positive_btn)).setText(bundle.getString("positive"));
			((TextView) root.findViewById(com.funnypuri.client.R.id.negative_btn)).setText(bundle.getString("negative"));
		}
		root.findViewById(com.funnypuri.client.R.id.positive_btn).setOnClickListener(this);
		root.findViewById(com.funnypuri.client.R.id.negative_btn).setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		// The listener is called before dismissDialog; with no listener set, either button only
		// closes the dialog.
		if (id == com.funnypuri.client.R.id.negative_btn) {
			if (buttonListener != null) {
				buttonListener.onNegativeClick();
			}
			dismissDialog();
		} else if (id == com.funnypuri.client.R.id.positive_btn) {
			if (buttonListener != null) {
				buttonListener.onPositiveClick();
			}
			dismissDialog();
		}
		// Tracking runs for every click, including ids not handled above.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public int getLayoutId() {
		return com.funnypuri.client.R.layout.dialog_common;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// mViewDestroyed comes from the base class; once the view is gone, the internal dismissal
		// is skipped.
		if (!mViewDestroyed) {
			dismissInternal(true, true);
		}
		// The listener is cast to DismissCallback, so any listener given to setDismissListener
		// must be one; its fragment's dismissCallback is cleared on each dismissal.
		if (dismissListener != null) {
			((DismissCallback) dismissListener).fragment.dismissCallback = null;
		}
	}

	public void setButtonListener(ButtonClickListener listener) {
		buttonListener = listener;
	}

	public void setDismissListener(DismissListener listener) {
		dismissListener = listener;
	}
}
