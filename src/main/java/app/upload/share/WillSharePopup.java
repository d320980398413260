/*
 * Builds a full-width, non-focusable popup announcing a pending share. It inflates
 * video_will_share_layout, shows the current upload task's cover when there is one, and fills the
 * caption with will_share_to formatted with the share target. The constructor creates the window
 * but does not show it; PopupHolderDismissTask dismisses it later if it is showing.
 */
package app.upload.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.ImageLoader;
import app.video.upload.VideoUploadManager;
import app.video.upload.VideoUploadTask;

public class WillSharePopup {
    public Context context;
    public ImageView coverView;
    public PopupWindow popupWindow;
    public String shareTarget;
    public View rootView;

    public WillSharePopup(Context context, String shareTarget) {
        AppMethodBeat.i(33089);
        this.context = context;
        this.shareTarget = shareTarget;
        AppMethodBeat.i(33095);
        AppMethodBeat.i(33103);
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.video_will_share_layout, null);
        this.rootView = rootView;
        this.coverView = (ImageView) rootView.findViewById(R.id.video_cover);
        VideoUploadTask task = VideoUploadManager.Companion.getInstance().currentTask;
        // With no current upload task, the cover view keeps what the layout gives it. Otherwise
        // the task's coverUrl is loaded, with news_img_default passed as the default drawable.
        if (task != null) {
            ImageLoader.loadImageWithCacheOption(this.coverView, task.coverUrl, R.drawable.news_img_default, false);
        }
        ((TextView) this.rootView.findViewById(R.id.share_copy_writing)).setText(this.context.getString(R.string.will_share_to, new Object[]{this.shareTarget}));
        AppMethodBeat.o(33103);
        // -1 and -2 are Android's MATCH_PARENT width and WRAP_CONTENT height.
        this.popupWindow = new PopupWindow(this.rootView, -1, -2);
        // A transparent ColorDrawable gives the window a background. With outside touch and focus
        // turned off, the popup does not take key focus.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        AppMethodBeat.i(33109);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        AppMethodBeat.o(33109);
        AppMethodBeat.o(33095);
        AppMethodBeat.o(33089);
    }
}
