/*
 * Builds, but does not show, a full-width popup that announces a share to shareTarget. The
 * constructor inflates video_will_share_layout, fills its cover from the upload manager's current
 * task and its text from will_share_to, then wraps the view in a PopupWindow that DismissRunnable
 * later closes.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.ImageLoadUtils;
import app.video.upload.VideoUploadManager;
import app.video.upload.VideoUploadTask;

public class SharePopup {
    public Context context;
    public ImageView coverImage;
    public String shareTarget;
    public View view;
    public PopupWindow window;

    public SharePopup(Context context, String str) {
        AppMethodBeat.i(23046);
        this.context = context;
        this.shareTarget = str;
        AppMethodBeat.i(23051);
        AppMethodBeat.i(23055);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.video_will_share_layout, null);
        this.coverImage = (ImageView) this.view.findViewById(R.id.video_cover);
        VideoUploadTask currentTask = VideoUploadManager.companion.getInstance().currentTask;
        // With no current upload task the cover keeps the layout's own image; otherwise resultId
        // is loaded with news_img_default as the placeholder.
        if (currentTask != null) {
            ImageLoadUtils.loadImageWithPlaceholderCache(this.coverImage, currentTask.resultId, R.drawable.news_img_default, false);
        }
        ((TextView) this.view.findViewById(R.id.share_copy_writing)).setText(this.context.getString(R.string.will_share_to, new Object[]{this.shareTarget}));
        AppMethodBeat.o(23055);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.window = new PopupWindow(this.view, -1, -2);
        this.window.setBackgroundDrawable(new ColorDrawable(0));
        AppMethodBeat.i(23060);
        // Touches outside do not dismiss the popup, and it does not take focus.
        this.window.setOutsideTouchable(false);
        this.window.setFocusable(false);
        AppMethodBeat.o(23060);
        AppMethodBeat.o(23051);
        AppMethodBeat.o(23046);
    }
}
