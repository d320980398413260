/*
 * Holds typed references to a caption editing screen. These are a toolbar with back, title,
 * confirm and a check box, a resizable preview, a caption RecyclerView, play and pause icons,
 * overlay and container frames, and a bottom bar with a Lottie animation. It also keeps undo,
 * timeline, time text, progress and trim views. Everything is set once by the constructor, and
 * getRoot returns the RelativeLayout root between paired trace calls. CaptionPanelBinding carries
 * nearly the same views, but with a redo icon in place of the caption list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.view.InterceptFrameLayout;
import com.alnevia.view.resizableview.ResizeWidthFrameLayout;

public final class CaptionEditBinding implements ViewBinding {
    public final ImageView backImage;
    public final LinearLayout bottomBar;
    /**
     * Typed as CaptionEditLayout so callers reach its own methods without a cast.
     */
    public final CaptionEditLayout captionLayout;
    public final RecyclerView captionList;
    public final FrameLayout containerFrame;
    public final ImageView closeImage;
    public final ImageView confirmImage;
    public final View divider;
    public final TextView hintText;
    public final LottieAnimationView lottieView;
    public final FrameLayout overlayFrame;
    public final ImageView pauseImage;
    public final ImageView playImage;
    /**
     * One of three ResizeWidthFrameLayout fields with timelineFrame and trimFrame; they take the
     * first, second and third such arguments in turn.
     */
    public final ResizeWidthFrameLayout previewFrame;
    public final FrameLayout progressFrame;
    public final CheckBox selectCheckBox;
    public final TextView timeText;
    public final ResizeWidthFrameLayout timelineFrame;
    public final LinearLayout toolbar;
    public final TextView titleText;
    public final ResizeWidthFrameLayout trimFrame;
    public final ImageView undoImage;
    public final RelativeLayout rootView;

    /**
     * Arguments bind by position in the order passed, not in field order; for example, undoImage
     * receives imageView8 and timeText receives textView3. Many parameters share the ImageView,
     * FrameLayout or ResizeWidthFrameLayout types, so inserting or swapping one compiles and
     * shifts later fields.
     */
    public CaptionEditBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, CaptionEditLayout captionEditLayout, CheckBox checkBox, TextView textView, ImageView imageView2, InterceptFrameLayout interceptFrameLayout, ResizeWidthFrameLayout resizeWidthFrameLayout, RecyclerView recyclerView, TextView textView2, ImageView imageView3, ImageView imageView4, FrameLayout frameLayout, ImageView imageView5, FrameLayout frameLayout2, ImageView imageView6, LinearLayout linearLayout2, LottieAnimationView lottieAnimationView, View view, ImageView imageView7, ImageView imageView8, ResizeWidthFrameLayout resizeWidthFrameLayout2, RelativeLayout relativeLayout2, ImageView imageView9, TextView textView3, ImageView imageView10, FrameLayout frameLayout3, ResizeWidthFrameLayout resizeWidthFrameLayout3) {
        this.rootView = relativeLayout;
        this.backImage = imageView;
        this.toolbar = linearLayout;
        this.captionLayout = captionEditLayout;
        this.selectCheckBox = checkBox;
        this.titleText = textView;
        this.confirmImage = imageView2;
        this.previewFrame = resizeWidthFrameLayout;
        this.captionList = recyclerView;
        this.hintText = textView2;
        this.playImage = imageView3;
        this.pauseImage = imageView4;
        this.overlayFrame = frameLayout;
        this.closeImage = imageView5;
        this.containerFrame = frameLayout2;
        this.bottomBar = linearLayout2;
        this.lottieView = lottieAnimationView;
        this.divider = view;
        this.undoImage = imageView8;
        this.timelineFrame = resizeWidthFrameLayout2;
        this.timeText = textView3;
        this.progressFrame = frameLayout3;
        this.trimFrame = resizeWidthFrameLayout3;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(27851);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(27851);
        return relativeLayout;
    }
}
