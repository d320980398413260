/*
 * Binds the cut page. inflate creates activity_collage_cut without a parent and finds its video
 * container, icons, live window, cut time text and TailorView by id. It then passes them by
 * position to the constructor. Fields are final and set once, and getRoot returns the
 * RelativeLayout root between paired trace calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindowExt;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView;

public final class ImageEditBinding implements ViewBinding {
    public final ImageView coverImage;
    public final FrameLayout frameContainer;
    public final ImageView iconImage;
    public final NvsLiveWindowExt liveWindow;
    public final TailorView tailorView;
    public final TextView titleText;

    public final RelativeLayout rootView;

    /**
     * Field names do not follow the ids: coverImage gets ic_back_light, iconImage gets iv_confirm
     * and titleText gets tv_cut_time.
     */
    public ImageEditBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, NvsLiveWindowExt nvsLiveWindowExt, TextView textView, TailorView tailorView) {
        this.rootView = relativeLayout;
        this.frameContainer = frameLayout;
        this.coverImage = imageView;
        this.iconImage = imageView2;
        this.liveWindow = nvsLiveWindowExt;
        this.titleText = textView;
        this.tailorView = tailorView;
    }

    /** Inflates activity_collage_cut, the cut page's layout, and binds its views. */
    public static ImageEditBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_collage_cut, null, false);
        // findViewById infers each view type from the parameter it fills. An id whose view has
        // another class throws ClassCastException here, while a missing id passes null.
        return new ImageEditBinding((RelativeLayout) root, root.findViewById(R.id.fl_video_container),
                root.findViewById(R.id.ic_back_light), root.findViewById(R.id.iv_confirm), root.findViewById(R.id.iv_play),
                root.findViewById(R.id.live_window), root.findViewById(R.id.tv_cut_time), root.findViewById(R.id.v_tailor));
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28152);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(28152);
        return relativeLayout;
    }
}
