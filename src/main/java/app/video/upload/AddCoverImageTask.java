/*
 * Handles one grabbed frame for the cover chooser on the UI thread. A non-null bitmap is added to
 * the cover bar's frame strip as a centre-cropped ImageView, thumbnailSize wide and twice that
 * tall; a null bitmap is skipped. In either case it then asks the activity to grab another frame
 * at index plus the thumbnail generator's duration, with the same aspect ratio.
 */
package app.video.upload;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meicam.sdk.NvsRational;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoChoosingCoverAndEditTitleActivity;
import com.alnevia.view.videoedit.VideoChooseCoverBar;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class AddCoverImageTask implements Runnable {

    public final VideoChoosingCoverAndEditTitleActivity activity;
    public final Bitmap bitmap;
    public final int index;
    public final NvsRational aspectRatio;

    public AddCoverImageTask(VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity, Bitmap bitmap, int index, NvsRational nvsRational) {
        this.activity = videoChoosingCoverAndEditTitleActivity;
        this.bitmap = bitmap;
        this.index = index;
        this.aspectRatio = nvsRational;
    }

    @Override
    public final void run() {
        VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        int index = this.index;
        NvsRational nvsRational = this.aspectRatio;
        Objects.requireNonNull(videoChoosingCoverAndEditTitleActivity);
        AppMethodBeat.i(33055);
        LogRecorder.d(3, "VideoChoosingCoverAndEditTitleActivity", "addImage");
        AppMethodBeat.i(33031);
        if (bitmap == null) {
            AppMethodBeat.o(33031);
        } else {
            VideoChooseCoverBar coverBar = videoChoosingCoverAndEditTitleActivity.coverBar;
            Objects.requireNonNull(coverBar);
            AppMethodBeat.i(36904);
            AppMethodBeat.i(36911);
            int itemWidth = coverBar.thumbnailSize;
            // The height is twice the width. For example, a thumbnailSize of 60 gives a 60 by 120
            // slot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth * 2);
            ImageView imageView = new ImageView(coverBar.getContext());
            // CENTER_CROP fills the fixed slot without distorting the image, trimming whatever
            // overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            coverBar.frameList.addView(imageView, params);
            AppMethodBeat.o(36911);
            AppMethodBeat.o(36904);
            AppMethodBeat.o(33031);
        }
        int duration = videoChoosingCoverAndEditTitleActivity.thumbnailGenerator.duration;
        // A zero duration falls back to 3000 so that the next request does not repeat the same
        // index. For example, index 3000 with duration 0 requests 6000.
        if (duration == 0) {
            duration = 3000;
        }
        // Called whether or not the bitmap was null.
        videoChoosingCoverAndEditTitleActivity.grabCoverImage(index + duration, nvsRational);
        AppMethodBeat.o(33055);
    }
}
