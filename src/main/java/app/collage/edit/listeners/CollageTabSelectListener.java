/*
 * Gates taps on the overlay effect tools before a tool page opens. It checks whether an upload is
 * running and records the tapped page as the fragment's pending action. For the music page it
 * requests storage permission. It then either lets the fragment handle back navigation or starts
 * the compile flow. When the check returns true, a collage-detail click is logged with a tool name
 * derived from the position.
 */
package app.collage.edit.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.permission.PermissionUtils;
import app.core.video.upload.EventTracker;
import app.collage.edit.CollageUtils;
import app.collage.edit.OverlayEffectController;

import miui.common.log.LogRecorder;

public final class CollageTabSelectListener implements OverlayEffectController.ItemChecker {
    public final CollageVerFragment fragment;
    public final View anchorView;

    public CollageTabSelectListener(Context context, CollageVerFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public boolean isPositionAllowed(int position) {
        AppMethodBeat.i(36341);
        AppMethodBeat.i(36779);
        boolean result = checkUploadingTask(position);
        AppMethodBeat.o(36779);
        // The returned flag is also true in the uploading branch, so taps made during an upload
        // are still logged.
        if (result) {
            VideoGarviRoBean collageBean = fragment.collageBean;
            // Maps positions to event names: 0 is text, 1 is sticker, 4 is music, 5 is filter. Any
            // other position, such as 2, logs an empty type.
            String type = position != 0 ? position != 1 ? position != 4 ? position != 5 ? "" : "filter" : "music" : "sticker" : "text";
            String source = CollageVerFragment.sourceOf(fragment);
            EventTracker.reportClickCollageDetail(collageBean, type, source, null, null, fragment.published);
        }
        AppMethodBeat.o(36341);
        return result;
    }

    /**
     * Returns true in every branch except when the fragment's back handling returns false.
     */
    private boolean checkUploadingTask(int pageIndex) {
        AppMethodBeat.i(36528);
        boolean result;
        if (!CollageUtils.isUploading(CollageUtils.INSTANCE, false, 1)) {
            fragment.trackItemClick();
            fragment.pendingAction = pageIndex;
            boolean permitted = true;
            if (pageIndex == 4) {
                FragmentActivity activity = fragment.getActivity();
                Object allow = null;
                // A host that is not a BaseActivity leaves the activity argument null instead of
                // failing the cast.
                if (activity instanceof BaseActivity) {
                    allow = activity;
                }
                // last argument is the default-argument mask
                permitted = PermissionUtils.requestStoragePermission((BaseActivity) allow,
                        "video_image_collage", 2, 1003, null, 16);
            }
            // When the permission call returns false, the method returns true and skips both the
            // back-handling and compile steps.
            if (!permitted) {
                result = true;
            } else if (!fragment.isVideoCollage()) {
                result = fragment.handleBackPressed();
            } else {
                VideoGarviRoEditFragment editFragment = fragment.editFragment;
                // A video collage whose edit fragment already has a timeline goes through back
                // handling. Without an edit fragment or timeline, it starts the compile flow
                // instead.
                if (editFragment != null && editFragment.hasTimeline()) {
                    result = fragment.handleBackPressed();
                } else {
                    fragment.startCompileFlow();
                    result = true;
                }
            }
        } else {
            LogRecorder.d(3, "CollageVerFragment", "mVideoEffectTools->" + pageIndex + " is uploading");
            result = true;
        }
        AppMethodBeat.o(36528);
        return result;
    }
}
