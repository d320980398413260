/*
 * Shows a dialog offering three avatar choices: camera, album or cancel. A click on camera or
 * album notifies the registered AvatarActionListener, if one is set, and then closes the dialog;
 * cancel only closes it. Every click, matched or not, is then passed to the analytics click
 * tracker.
 */
package com.mi.globalTrendNews.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.BaseDialogFragment;

public class ChangeAvatarFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Optional; when null, the camera and album buttons still close the dialog but nothing is
     * notified.
     */
    public AvatarActionListener avatarListener;

    public ChangeAvatarFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_avatar_selection;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.avatar_from_camera).setOnClickListener(this);
        rootView.findViewById(R.id.avatar_from_album).setOnClickListener(this);
        rootView.findViewById(R.id.avatar_cancel).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_from_camera:
                // The listener is called before dismissDialog, so its work starts before the
                // dialog closes.
                if (null != avatarListener) {
                    avatarListener.onCameraSelected();
                }
                dismissDialog();
                break;
            case R.id.avatar_from_album:
                if (null != avatarListener) {
                    avatarListener.onAlbumSelected();
                }
                dismissDialog();
                break;
            case R.id.avatar_cancel:
                dismissDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAvatarListener(AvatarActionListener listener) {
        avatarListener = listener;
    }

    public interface AvatarActionListener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
