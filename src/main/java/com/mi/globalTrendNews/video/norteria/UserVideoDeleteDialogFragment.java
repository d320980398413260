/*
 * Confirmation dialog with confirm and cancel buttons. A click calls the matching method on the
 * delete listener when one is set, then dismisses the dialog and reports the click to the
 * analytics helper.
 */
package com.mi.globalTrendNews.video.norteria;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.app.main.BaseDialogFragment;

public class UserVideoDeleteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Optional; without it, either button only dismisses the dialog.
   */
  public DeleteListener listener;

  public interface DeleteListener {
    void onConfirm();

    void onCancel();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_confirm;
  }

  @Override
  public void initView(View root) {
    root.findViewById(R.id.confirm).setOnClickListener(this);
    root.findViewById(R.id.cancel).setOnClickListener(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm:
        if (listener != null) {
          listener.onConfirm();
        }
        dismiss();
        break;
      case R.id.cancel:
        if (listener != null) {
          listener.onCancel();
        }
        dismiss();
        break;
      // Other view ids are still tracked, but they neither call the listener nor dismiss the
      // dialog.
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public void setDeleteListener(DeleteListener listener) {
    this.listener = listener;
  }
}
