/*
 * Saves a copy of a bitmap, optionally with "@name" drawn on it, under a "watermark" directory in
 * the external cache root and returns the file path. The path is built from the directory,
 * "ic_watermark", the name and ".webp". When the name is null or empty, the bitmap is saved
 * without any text.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkDrawer {
    public static final WatermarkDrawer INSTANCE;

    static {
        AppMethodBeat.i(44218);
        INSTANCE = new WatermarkDrawer();
        AppMethodBeat.o(44218);
    }

    public final String addWatermark(Context context, Bitmap bitmap, String str) {
        AppMethodBeat.i(44211);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "origin");
        File cacheRoot = AppUtils.getExternalCacheRoot(context);
        StringBuilder builder = new StringBuilder().append(cacheRoot.toString());
        String separator = File.separator;
        String appendTwoStrings = TraceHelper.appendTwoStrings(builder, separator, "watermark");
        File file = new File(appendTwoStrings);
        // An existing directory is passed to deleteDirectory, and a missing one is created.
        if (file.exists()) {
            CommonUtils.deleteDirectory(file);
        } else {
            file.mkdirs();
        }
        // For a name "abc" the path ends in "watermark/ic_watermarkabc.webp".
        String concatFive2 = TraceHelper.concatFive2(appendTwoStrings, separator, "ic_watermark", str, ".webp");
        if (!(str == null || str.length() == 0)) {
            String text = "@" + str;
            AppMethodBeat.i(27202);
            if (TextUtils.equals("", text)) {
                AppMethodBeat.o(27202);
            } else {
                // Draw the text onto a mutable copy, near the lower left corner
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Canvas canvas = new Canvas(bitmap);
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; the text is white (-1) at 24 px.
                Paint paint = new Paint(1);
                paint.setTextSize(24.0f);
                paint.setColor(-1);
                paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                paint.setFakeBoldText(false);
                // The shadow color 2130706432 is 0x7F000000, black at about half opacity.
                paint.setShadowLayer(4.0f, 1.0f, 2.0f, 2130706432);
                double w = width;
                double h = height;
                // The baseline sits at 10% of the width and 80% of the height; a 1000x500 bitmap
                // gives x = 100, y = 400.
                canvas.drawText(text, (float) (w * 0.1), (float) (h * 0.8), paint);
                AppMethodBeat.o(27202);
            }
        }
        // Either the marked copy or the untouched original is written, and the returned path
        // refers to that file.
        CommonUtils.saveBitmapAsPng(concatFive2, bitmap);
        AppMethodBeat.o(44211);
        return concatFive2;
    }
}
