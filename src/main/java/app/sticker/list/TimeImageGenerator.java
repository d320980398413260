/*
 * Renders the current time into a PNG for a custom sticker and emits the file's path, or an empty
 * string when no image is written. Each run that returns normally emits one path and then
 * completes. StickerListFragment.addCustomSticker runs it on the io scheduler and treats an empty
 * path as no image.
 */
package app.sticker.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.effect.asset.EffectAssetManager;
import app.trace.util.TraceHelper;
import app.download.task.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import miui.common.log.LogRecorder;

public final class TimeImageGenerator<T> implements ObservableOnSubscribe<String> {
    public final String searchKey;

    public TimeImageGenerator(String str) {
        this.searchKey = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        AppMethodBeat.i(36052);
        String str = "";
        // only the time sticker gets an image drawn with the current time; others emit an empty path
        if (TextUtils.equals(StickerTags.ALL_TAG, this.searchKey)) {
            AppMethodBeat.i(35985);
            AppMethodBeat.i(35986);
            File videoEffectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.ApplicationContextHolder.getContext());
            String dirPath;
            // A missing effect directory means no image and an empty path; otherwise an image
            // subfolder under it is made to exist.
            if (!videoEffectDir.exists()) {
                AppMethodBeat.o(35986);
                dirPath = null;
            } else {
                String absolutePath = videoEffectDir.getAbsolutePath();
                String separator = File.separator;
                dirPath = absolutePath + separator + StickerConstants.IMAGE_RES_KEY + separator;
                AppUtils.ensureDirectory(dirPath);
                AppMethodBeat.o(35986);
            }
            if (dirPath != null) {
                Date date = new Date();
                // The time is in 12-hour form in the default locale, and the AM/PM marker is
                // forced to English.
                String format = new SimpleDateFormat("h : mm").format(date);
                String format2 = new SimpleDateFormat("a", Locale.ENGLISH).format(date);
                Typeface createFromAsset = Typeface.createFromAsset(NewsApplication.ApplicationContextHolder.getContext().getAssets(), "sticker/custom/Oswald-Regular.ttf");
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                // -1 is opaque white.
                textPaint.setColor(-1);
                textPaint.setTextSize(112.0f);
                textPaint.setTypeface(createFromAsset);
                Paint textPaint2 = new Paint();
                textPaint2.setAntiAlias(true);
                textPaint2.setColor(-1);
                textPaint2.setTextSize(32.0f);
                textPaint2.setTypeface(createFromAsset);
                float measureText = textPaint.measureText(format);
                // Width is the time text at 112 px plus the marker at 32 px plus 30 px of spacing,
                // and height is fixed at 180. E.g. widths 300 and 40 give a 370 by 180 bitmap,
                // with the marker drawn from x 326 higher up, at baseline 56.
                Bitmap createBitmap = Bitmap.createBitmap((int) (textPaint2.measureText(format2) + measureText + 30), 180, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawText(format, 4.0f, 136.0f, textPaint);
                canvas.drawText(format2, measureText + 26.0f, 56.0f, textPaint2);
                File file = new File(dirPath);
                // The folder is emptied before each write, so only the newest time image stays on
                // disk.
                AppUtils.deleteRecursively(file);
                AppUtils.mkdirsOrRecreate(file);
                // The name is "time" plus the current milliseconds plus ".png".
                File file2 = new File(TraceHelper.newStringBuilderTwo(dirPath, "time").append(System.currentTimeMillis()).append(".png").toString());
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    // The path is set only after compress returns; a write error leaves it empty,
                    // and a close error clears it again.
                    str = file2.getAbsolutePath();
                } catch (Exception e) {
                    LogRecorder.e(6, "ImageGenerator", "generateTimeImage error", e);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                            LogRecorder.e(6, "ImageGenerator", "generateTimeImage error", e2);
                            str = "";
                        }
                    }
                    AppMethodBeat.o(35985);
                }
            } else {
                AppMethodBeat.o(35985);
            }
        }
        emitter.onNext(str);
        emitter.onComplete();
        AppMethodBeat.o(36052);
    }
}
