/*
 * On each observed change, makes sure the video uploading view exists by inflating it from its
 * ViewStub while none is cached. It then enables the view if the fragment is resumed and visible.
 * The inflated view is cached on the fragment, so later changes skip inflation and only re-enable
 * it.
 */
package app.home.fragment;

import android.view.View;
import android.view.ViewStub;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoUploadingView;

import androidx.lifecycle.Observer;

public final class VideoUploadingObserver implements Observer {
    public final HomeTabFragment fragment;

    public VideoUploadingObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        AppMethodBeat.i(49761);
        AppMethodBeat.i(49679);
        // Inflate the uploading view lazily from its stub.
        if (fragment.uploadingView == null && fragment.getView() != null) {
            View view = fragment.getView();
            View emptyView = null;
            ViewStub stub;
            if (view != null) {
                stub = (ViewStub) view.findViewById(R.id.view_stub_video_uploading);
            } else {
                stub = null;
            }
            // A missing stub leaves uploadingView null, so the next change tries to inflate again.
            VideoUploadingView uploadingView = (VideoUploadingView) (stub != null ? stub.inflate() : emptyView);
            fragment.uploadingView = uploadingView;
            if (uploadingView != null) {
                uploadingView.setDefaultBarDarkMode(false);
            }
        }
        // The view is only ever enabled here, never disabled, and only while the fragment is
        // resumed and visible.
        if (fragment.isResumed() && fragment.isVisible()) {
            VideoUploadingView uploadingView = fragment.uploadingView;
            if (uploadingView != null) {
                uploadingView.setEnable(true);
            }
        }
        AppMethodBeat.o(49679);
        AppMethodBeat.o(49761);
    }
}
