/*
 * Fades out the preview fragment's image. When run, it loads the upgrade_dialog_out animation,
 * attaches a PreviewFadeOutListener for the fragment, and starts the animation on the image. If
 * the image field is null or the image is already GONE, it returns without loading anything.
 */
package app.garviro.edit;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HidePreviewRunnable implements Runnable {
    public final VideoGarviRoPreviewFragment fragment;

    public HidePreviewRunnable(VideoGarviRoPreviewFragment videoGarviRoPreviewFragment) {
        this.fragment = videoGarviRoPreviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(45703);
        VideoGarviRoPreviewFragment videoGarviRoPreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoGarviRoPreviewFragment, "this$0");
        ImageView previewImage = videoGarviRoPreviewFragment.previewImage;
        // nothing to animate when the image is gone or already hidden
        if (previewImage == null || previewImage.getVisibility() == 8) {
            AppMethodBeat.o(45703);
        } else {
            ImageView imageView = videoGarviRoPreviewFragment.previewImage;
            // Every read of previewImage is null-checked again, so if the field is cleared between
            // reads the start is skipped instead of throwing.
            Animation animation = AnimationUtils.loadAnimation(imageView != null ? imageView.getContext() : null, R.anim.upgrade_dialog_out);
            // The listener is attached before the animation starts, so its callbacks cover the
            // whole fade.
            animation.setAnimationListener(new PreviewFadeOutListener(videoGarviRoPreviewFragment));
            ImageView imageView2 = videoGarviRoPreviewFragment.previewImage;
            if (imageView2 != null) {
                imageView2.startAnimation(animation);
            }
            AppMethodBeat.o(45703);
        }
    }
}
