/*
 * Reacts to a LiveData change on a HomeVideoFragment without reading the emitted value; the type
 * fixed at construction picks one of four actions. Types 0 and 1 hide and show the tab layout and
 * the video list mast, type 2 fades those two views plus the login-remind view and keeps the
 * resulting animator on the fragment, and type 3 lazily inflates the upload progress view and
 * enables it. Any other type throws a NullPointerException when a change arrives.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.view.videoedit.VideoUploadingView;

import app.ad.anim.AdButtonKt;
import app.follow.recommend.NoopAction;
import androidx.lifecycle.Observer;

public final class VisibilityObserver<T> implements Observer<Object> {
    /**
     * Selects the action taken on every change; set once in the constructor.
     */
    public final int type;
    /**
     * Cast to HomeVideoFragment by every branch that runs.
     */
    public final Object owner;

    public VisibilityObserver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoUploadingView videoUploadingView;
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        AppMethodBeat.i(40317);
                        HomeVideoFragment homeVideoFragment = (HomeVideoFragment) this.owner;
                        int i2 = HomeVideoFragment.defaultTabIndex;
                        AppMethodBeat.i(40773);
                        AppMethodBeat.i(40691);
                        // A ViewStub can be inflated only once and then leaves the hierarchy, so
                        // inflation happens only while uploadingView is still null and the
                        // fragment has a view to search; a later change reuses the stored view.
                        if (homeVideoFragment.uploadingView == null && homeVideoFragment.getView() != null) {
                            View view = homeVideoFragment.getView();
                            ViewStub viewStub = view != null ? (ViewStub) view.findViewById(R.id.view_stub_video_uploading) : null;
                            VideoUploadingView videoUploadingView2 = (VideoUploadingView) (viewStub != null ? viewStub.inflate() : null);
                            homeVideoFragment.uploadingView = videoUploadingView2;
                            if (videoUploadingView2 != null) {
                                videoUploadingView2.setDefaultBarDarkMode(false);
                            }
                        }
                        // Enables the bar only for a resumed, visible fragment, so a change
                        // arriving while the fragment is paused or hidden leaves the bar's enabled
                        // state untouched.
                        if (homeVideoFragment.isResumed() && homeVideoFragment.isVisible() && (videoUploadingView = homeVideoFragment.uploadingView) != null) {
                            videoUploadingView.setEnable(true);
                        }
                        AppMethodBeat.o(40691);
                        AppMethodBeat.o(40773);
                        AppMethodBeat.o(40317);
                        return;
                    }
                    throw null;
                } else {
                    AppMethodBeat.i(40341);
                    HomeVideoFragment homeVideoFragment2 = (HomeVideoFragment) this.owner;
                    int i3 = HomeVideoFragment.defaultTabIndex;
                    AppMethodBeat.i(40755);
                    AppMethodBeat.i(40679);
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) homeVideoFragment2.getCachedView(com.alnevia.R.id.tab_layout);
                    View cachedView = homeVideoFragment2.getCachedView(com.alnevia.R.id.video_list_mast);
                    // The three views fade together, and the returned animator replaces whatever
                    // the fragment's animator field held before.
                    homeVideoFragment2.animator = AdButtonKt.fadeViews(new View[]{constraintLayout2, cachedView, homeVideoFragment2.loginRemindView}, NoopAction.INSTANCE);
                    AppMethodBeat.o(40679);
                    AppMethodBeat.o(40755);
                    AppMethodBeat.o(40341);
                    return;
                }
            } else {
                AppMethodBeat.i(40320);
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ((HomeVideoFragment) this.owner).getCachedView(com.alnevia.R.id.tab_layout);
                constraintLayout3.setVisibility(View.VISIBLE);
                View cachedView2 = ((HomeVideoFragment) this.owner).getCachedView(com.alnevia.R.id.video_list_mast);
                cachedView2.setVisibility(View.VISIBLE);
                AppMethodBeat.o(40320);
                return;
            }
        } else {
            AppMethodBeat.i(40331);
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ((HomeVideoFragment) this.owner).getCachedView(com.alnevia.R.id.tab_layout);
            // INVISIBLE keeps the views' layout space, so hiding them does not shift the list
            // below; type 1 restores VISIBLE on the same two views.
            constraintLayout4.setVisibility(View.INVISIBLE);
            View cachedView3 = ((HomeVideoFragment) this.owner).getCachedView(com.alnevia.R.id.video_list_mast);
            cachedView3.setVisibility(View.INVISIBLE);
            AppMethodBeat.o(40331);
            return;
        }
    }
}
