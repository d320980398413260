/*
 * Holds typed references to a caption panel screen with the same toolbar, preview, playback,
 * overlay, bottom bar, timeline and trim views as CaptionEditBinding. It adds undo and redo icons
 * and has no caption list. All of them are set once by the constructor, and getRoot returns the
 * RelativeLayout root between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.view.InterceptFrameLayout;
import com.alnevia.view.resizableview.ResizeWidthFrameLayout;

public final class CaptionPanelBinding implements ViewBinding {
    public final ImageView backImage;
    public final LinearLayout bottomBar;
    public final CaptionEditLayout captionLayout;
    public final FrameLayout containerFrame;
    public final ImageView closeImage;
    public final ImageView confirmImage;
    public final View divider;
    public final TextView hintText;
    public final LottieAnimationView lottieView;
    public final FrameLayout overlayFrame;
    public final ImageView pauseImage;
    public final ImageView playImage;
    public final ResizeWidthFrameLayout previewFrame;
    public final FrameLayout progressFrame;
    /**
     * Redo comes from imageView9 and undoImage from imageView7, two positions apart, while
     * CaptionEditBinding takes undo from imageView8.
     */
    public final ImageView redoImage;
    public final CheckBox selectCheckBox;
    public final TextView timeText;
    public final ResizeWidthFrameLayout timelineFrame;
    public final LinearLayout toolbar;
    public final TextView titleText;
    public final ResizeWidthFrameLayout trimFrame;
    public final ImageView undoImage;
    public final RelativeLayout rootView;

    /**
     * Arguments bind by position. Eleven parameters are ImageViews, so the compiler cannot catch
     * two of them swapped; check each against the field it feeds, for example closeImage from
     * imageView5 and containerFrame from frameLayout2.
     */
    public CaptionPanelBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, CaptionEditLayout captionEditLayout, CheckBox checkBox, TextView textView, ImageView imageView2, InterceptFrameLayout interceptFrameLayout, ResizeWidthFrameLayout resizeWidthFrameLayout, TextView textView2, ImageView imageView3, ImageView imageView4, FrameLayout frameLayout, ImageView imageView5, FrameLayout frameLayout2, ImageView imageView6, ImageView imageView7, LinearLayout linearLayout2, LottieAnimationView lottieAnimationView, View view, ImageView imageView8, ImageView imageView9, ResizeWidthFrameLayout resizeWidthFrameLayout2, RelativeLayout relativeLayout2, ImageView imageView10, TextView textView3, ImageView imageView11, FrameLayout frameLayout3, ResizeWidthFrameLayout resizeWidthFrameLayout3) {
        this.rootView = relativeLayout;
        this.backImage = imageView;
        this.toolbar = linearLayout;
        this.captionLayout = captionEditLayout;
        this.selectCheckBox = checkBox;
        this.titleText = textView;
        this.confirmImage = imageView2;
        // previewFrame, timelineFrame and trimFrame are filled from the first, second and third
        // ResizeWidthFrameLayout arguments in turn.
        this.previewFrame = resizeWidthFrameLayout;
        this.hintText = textView2;
        this.playImage = imageView3;
        this.pauseImage = imageView4;
        this.overlayFrame = frameLayout;
        this.closeImage = imageView5;
        this.containerFrame = frameLayout2;
        this.undoImage = imageView7;
        this.bottomBar = linearLayout2;
        this.lottieView = lottieAnimationView;
        this.divider = view;
        this.redoImage = imageView9;
        this.timelineFrame = resizeWidthFrameLayout2;
        this.timeText = textView3;
        this.progressFrame = frameLayout3;
        this.trimFrame = resizeWidthFrameLayout3;
    }

    @Override
    public View getRoot() {
        // The root is copied to a local so the trace exit call runs before the return.
        AppMethodBeat.i(27528);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(27528);
        return relativeLayout;
    }
}
