package app.download.share;

import com.alnevia.share.ShareDialogChooser;

import app.follow.FollowGuideTask;

/**
 * Set on the share sheet that opens after a download: once an app is picked, the download
 * dialog's pending task (the same one its cancel button runs) is executed.
 */
public class ShareActionListener implements ShareDialogChooser.ItemSelectListener {
    public final FollowGuideTask action;

    public ShareActionListener(FollowGuideTask action) {
        this.action = action;
    }

    @Override
    public void onItemSelected(int type, String pkgName) {
        if (action != null) {
            action.execute();
        }
    }
}
