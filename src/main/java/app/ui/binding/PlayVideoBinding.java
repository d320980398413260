/*
 * Binds the play_video screen. inflate creates the layout without a parent and first builds a
 * nested LoadingBinding from the loading row's views. It then passes that binding, with the page's
 * other views, by position to the constructor, which stores them in final fields. getRoot returns
 * the ConstraintLayout root between paired trace calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.PlayVideoViewPagerHost;
import com.alnevia.video.playvideo.view.FrameSlideParent;
import com.alnevia.view.videoedit.VideoUploadingView;

public final class PlayVideoBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final LinearLayout infoPanel;

    public final ImageView imageView;

    /**
     * Its views are the same objects found in this page's tree, so changes through either binding
     * affect one set of views.
     */
    public final LoadingBinding loadingBinding;

    public final FrameSlideParent slideParent;

    public final TextView titleText;

    public final VideoUploadingView uploadingView;

    public final ViewPager2 viewPager;

    public final PlayVideoViewPagerHost viewPagerHost;

    public final ConstraintLayout rootView;

    public PlayVideoBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, FrameSlideParent frameSlideParent, LoadingBinding loadingBinding, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, VideoUploadingView videoUploadingView, TextView textView2, ViewPager2 viewPager2, PlayVideoViewPagerHost playVideoViewPagerHost) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.slideParent = frameSlideParent;
        this.loadingBinding = loadingBinding;
        this.imageOne = imageView2;
        this.imageTwo = imageView3;
        this.infoPanel = linearLayout;
        this.uploadingView = videoUploadingView;
        this.viewPager = viewPager2;
        this.viewPagerHost = playVideoViewPagerHost;
    }

    /** Inflates the layout play_video and binds its views, as view binding writes it. */
    public static PlayVideoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.play_video, null, false);
        // The loading row's children are looked up from the page root, not from loadingRoot, so
        // their ids must be unique across play_video. A missing loading_root gives LoadingBinding
        // a null root without throwing here.
        LinearLayout loadingRoot = root.findViewById(R.id.loading_root);
        LoadingBinding loading = new LoadingBinding(loadingRoot, root.findViewById(R.id.load_more_loading_view),
                root.findViewById(R.id.load_more_progress), root.findViewById(R.id.load_more_text));
        // Field names do not follow the ids: imageView holds back, imageOne holds
        // iv_live_photo_close, imageTwo holds live_photo and infoPanel holds ll_live_photo_guide.
        // The null fills the second TextView slot so view_pager and view_pager_host line up with
        // their parameters.
        return new PlayVideoBinding((ConstraintLayout) root, root.findViewById(R.id.back),
                root.findViewById(R.id.content_layout), root.findViewById(R.id.collage_title),
                root.findViewById(R.id.slide_parent), loading, root.findViewById(R.id.iv_live_photo_close),
                root.findViewById(R.id.live_photo), root.findViewById(R.id.ll_live_photo_guide),
                root.findViewById(R.id.uploading_view), null, root.findViewById(R.id.view_pager),
                root.findViewById(R.id.view_pager_host));
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(27746);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(27746);
        return constraintLayout;
    }
}
