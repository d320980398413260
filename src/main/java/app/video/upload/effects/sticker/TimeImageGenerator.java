/*
 * Rx source that renders the current time as a white text image and emits the PNG file's path.
 * Only a label equal to CustomStickerTags.timeTag produces an image; any other label, a missing
 * download root, or a failed write emits an empty string instead.
 */
package app.video.upload.effects.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.effects.assetload.DownloadManager;
import app.trace.util.TracedHelpers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import lib.common.util.io.file.DeepLinkRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import miui.common.log.LogRecorder;

public final class TimeImageGenerator implements ObservableOnSubscribe<String> {
    public final String label;

    public TimeImageGenerator(String label) {
        this.label = label;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        AppMethodBeat.i(45126);
        String path = "";
        if (TextUtils.equals(CustomStickerTags.timeTag, this.label)) {
            AppMethodBeat.i(44968);
            AppMethodBeat.i(44972);
            File rootDir = DownloadManager.getRootDir(NewsApplication.Companion.getAppContext());
            String dirPath;
            // When the download root is missing no directory is created, dirPath stays null and
            // the empty path is emitted.
            if (!rootDir.exists()) {
                AppMethodBeat.o(44972);
                dirPath = null;
            } else {
                String separator = File.separator;
                dirPath = rootDir.getAbsolutePath() + separator + ImageGenerator.outputDirName + separator;
                DeepLinkRouter.createDirPath(dirPath);
                AppMethodBeat.o(44972);
            }
            if (dirPath == null) {
                AppMethodBeat.o(44968);
            } else {
                Date date = new Date();
                // For 3:07 PM the strings are "3 : 07" and "PM": a 12-hour hour with no leading
                // zero, and an English marker that reads AM or PM in any locale.
                String time = new SimpleDateFormat("h : mm").format(date);
                String amPm = new SimpleDateFormat("a", Locale.ENGLISH).format(date);
                Typeface typeface = Typeface.createFromAsset(NewsApplication.Companion.getAppContext().getAssets(),
                        "sticker/custom/Oswald-Regular.ttf");
                Paint timePaint = new Paint();
                timePaint.setAntiAlias(true);
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                timePaint.setColor(-1);
                timePaint.setTextSize(112.0F);
                timePaint.setTypeface(typeface);
                Paint amPmPaint = new Paint();
                amPmPaint.setAntiAlias(true);
                amPmPaint.setColor(-1);
                amPmPaint.setTextSize(32.0F);
                amPmPaint.setTypeface(typeface);
                float timeWidth = timePaint.measureText(time);
                // Width is the two text widths plus 30 px: 4 px before the time, a 22 px gap
                // before the marker and 4 px after it; height is fixed at 180 px.
                Bitmap bitmap = Bitmap.createBitmap((int) (amPmPaint.measureText(amPm) + timeWidth + 30), 180,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The time baseline at y 136 and the smaller marker baseline at y 56 place the
                // marker high, beside the top of the digits.
                canvas.drawText(time, 4.0F, 136.0F, timePaint);
                canvas.drawText(amPm, timeWidth + 26.0F, 56.0F, amPmPaint);
                File dir = new File(dirPath);
                // Start from an empty output directory
                DeepLinkRouter.deleteFile(dir);
                DeepLinkRouter.createDir(dir);
                File imageFile = new File(TracedHelpers.appendToString(TracedHelpers.newStringBuilder(dirPath, "time"), ".png"));
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // The path is set only after compress returns, so an exception while opening
                    // or writing the file leaves it empty.
                    path = imageFile.getAbsolutePath();
                } catch (Exception e) {
                    LogRecorder.e(6, "ImageGenerator", "generateTimeImage error", e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            LogRecorder.e(6, "ImageGenerator", "generateTimeImage error", e);
                            // A failed close resets the path, so the emitter gets an empty string
                            // even after compress succeeded.
                            path = "";
                        }
                    }
                    AppMethodBeat.o(44968);
                }
            }
        }
        // One value followed by completion is emitted whenever the method gets this far.
        emitter.onNext(path);
        emitter.onComplete();
        AppMethodBeat.o(45126);
    }
}
