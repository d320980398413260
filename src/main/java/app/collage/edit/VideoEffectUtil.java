/*
 * Stateless helpers for video export, reached through the INSTANCE singleton. addWatermark builds
 * a watermark image from a bundled asset plus the given text and attaches it to a timeline, and
 * getOutputPath picks where an exported .mp4 is written, naming it after the current time in
 * milliseconds.
 */
package app.collage.edit;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.download.task.AppUtils;
import app.util.MediaFileUtil;
import app.util.WatermarkDrawer;
import app.util2.CommonUtils;
import app.watermark.WatermarkResource;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoEffectUtil {
    public static final VideoEffectUtil INSTANCE;

    static {
        AppMethodBeat.i(35312);
        INSTANCE = new VideoEffectUtil();
        AppMethodBeat.o(35312);
    }

    public final void addWatermark(NvsTimeline nvsTimeline, String str) {
        AppMethodBeat.i(35306);
        // A null timeline skips all the work, including loading the asset.
        if (nvsTimeline != null) {
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            Bitmap loadBitmapFromAssets = CommonUtils.loadBitmapFromAssets(NewsApplication.ApplicationContextHolder.getContext(), WatermarkResource.getWatermarkPath());
            // Throws NullPointerException if the asset could not be loaded as a bitmap.
            Intrinsics.checkNotNull(loadBitmapFromAssets);
            // Watermark is at most 288 wide, height keeps the bitmap's aspect ratio
            float min = Math.min(loadBitmapFromAssets.getWidth(), 288.0f);
            // A 576x200 bitmap gives 288 by 100; a 500x333 bitmap gives 288 by 191.808, which the
            // int cast at the addWatermark call truncates to 191; a 200x80 bitmap stays 200 by 80.
            float f = min / loadBitmapFromAssets.getWidth() * loadBitmapFromAssets.getHeight();
            // WatermarkDrawer returns a String, and that string, not the bitmap, is what the
            // timeline receives.
            String addWatermark = WatermarkDrawer.INSTANCE.addWatermark(NewsApplication.ApplicationContextHolder.getContext(), loadBitmapFromAssets, str);
            float f2 = (float) 1;
            nvsTimeline.addWatermark(addWatermark, (int) min, (int) f, f2, 1, 0, 0);
        }
        AppMethodBeat.o(35306);
    }

    /**
     * Mode 1 uses a public media file of type video/mp4, mode 2 a VideoEffect folder from
     * getExternalFilesSubdir, and 0 or any other value a VideoEffect folder from getCacheSubdir.
     * In the cache and external-files modes, two calls in the same millisecond give the same path.
     */
    public final String getOutputPath(int i) {
        AppMethodBeat.i(35301);
        if (i == 0) {
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            String absolutePath = new File(AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect"), System.currentTimeMillis() + ".mp4").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "File(FileUtils.getSubCac…() + \".mp4\").absolutePath");
            AppMethodBeat.o(35301);
            return absolutePath;
        } else if (i == 1) {
            String absolutePath2 = MediaFileUtil.getPublicFile("video/mp4", System.currentTimeMillis() + ".mp4", true).getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "MediaFileUtil.newFile(Me….mp4\", true).absolutePath");
            AppMethodBeat.o(35301);
            return absolutePath2;
        } else if (i != 2) {
            NewsApplication.ApplicationContextHolder applicationContextHolder2 = NewsApplication.contextHolder;
            String absolutePath3 = new File(AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect"), System.currentTimeMillis() + ".mp4").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath3, "File(FileUtils.getSubCac…() + \".mp4\").absolutePath");
            AppMethodBeat.o(35301);
            return absolutePath3;
        } else {
            NewsApplication.ApplicationContextHolder applicationContextHolder3 = NewsApplication.contextHolder;
            String absolutePath4 = new File(AppUtils.getExternalFilesSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect"), System.currentTimeMillis() + ".mp4").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath4, "File(FileUtils.getSubFil…() + \".mp4\").absolutePath");
            AppMethodBeat.o(35301);
            return absolutePath4;
        }
    }
}
