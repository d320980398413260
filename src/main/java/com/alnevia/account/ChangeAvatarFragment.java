/*
 * Avatar-source dialog with camera, album and cancel buttons, all routed to onClick. For camera or
 * album it passes the choice to the listener, which is cast to MyAccountActivity, behind a
 * permission request. All three buttons dismiss the dialog, and every click is reported to
 * Sensors.
 */
package com.alnevia.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.NullResultAction;
import app.account.NullResultSupplier;
import app.dialog.BaseDialogFragment;
import app.permission.PermissionUtils;

public class ChangeAvatarFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Null means camera and album clicks only dismiss the dialog. A non-null value must be a
     * MyAccountActivity, or the cast in onClick fails.
     */
    public AvatarSelectionListener listener;

    /**
     * Declares no methods, so onClick reaches the activity by casting to MyAccountActivity.
     */
    public interface AvatarSelectionListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_avatar_selection;
    }

    @Override
    public void initViews(View rootView) {
        AppMethodBeat.i(25718);
        rootView.findViewById(R.id.avatar_from_camera).setOnClickListener(this);
        rootView.findViewById(R.id.avatar_from_album).setOnClickListener(this);
        rootView.findViewById(R.id.avatar_cancel).setOnClickListener(this);
        AppMethodBeat.o(25718);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(25723);
        switch (view.getId()) {
            case R.id.avatar_cancel:
                dismissSafely();
                break;
            case R.id.avatar_from_album: {
                AvatarSelectionListener avatarSelectionListener = this.listener;
                if (avatarSelectionListener != null) {
                    MyAccountActivity activity = (MyAccountActivity) avatarSelectionListener;
                    AppMethodBeat.i(25757);
                    // openAlbum runs only when the permission call returns true; otherwise this
                    // click opens nothing.
                    if (PermissionUtils.requestStoragePermission(activity, "upload_profile", 2, 11, NullResultAction.INSTANCE)) {
                        activity.openAlbum();
                    }
                    AppMethodBeat.o(25757);
                }
                // Dismissed whether or not a listener was set or permission was granted.
                dismissSafely();
                break;
            }
            case R.id.avatar_from_camera: {
                AvatarSelectionListener avatarSelectionListener2 = this.listener;
                if (avatarSelectionListener2 != null) {
                    MyAccountActivity activity = (MyAccountActivity) avatarSelectionListener2;
                    AppMethodBeat.i(25751);
                    // takePhoto runs only when the camera permission call returns true.
                    if (PermissionUtils.requestCameraPermission(activity, "upload_profile", 12, NullResultSupplier.INSTANCE)) {
                        activity.takePhoto();
                    }
                    AppMethodBeat.o(25751);
                }
                dismissSafely();
                break;
            }
            default:
                break;
        }
        // Reported for every clicked view, including ids outside the three handled cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(25723);
    }
}
