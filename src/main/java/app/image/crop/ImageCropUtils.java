/*
 * Crops an image given by a content uri to the centred region that matches a target aspect ratio,
 * samples it down, rotates it upright from its EXIF orientation and writes it as JPEG. cropAndSave
 * drives the work: readRotationOptions reads the bounds (emptyOptions) and the rotation
 * (fixOrientation), each over its own stream. cropAndSave then opens the uri a third time for a
 * BitmapRegionDecoder, computes the crop rectangle and sample size, decodes the region, rotates it
 * and saves it. Every stream goes through closeQuietly, and errors are logged and swallowed rather
 * than thrown.
 */
package app.image.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.trace.util.TraceHelper;
import miui.common.log.LogRecorder;

public class ImageCropUtils {
    /**
     * Passed as the padding output of the bounds-only decode.
     */
    public static final Rect emptyRect = TraceHelper.newRect(27161);

    static {
        AppMethodBeat.o(27161);
    }

    /**
     * Does nothing for null and ignores any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        AppMethodBeat.i(27158);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }

        AppMethodBeat.o(27158);
    }

    /**
     * Rotates clockwise by the given degrees. Zero or a negative value returns the input
     * unchanged. When a new bitmap is made, the input is recycled, so callers must use only the
     * returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        AppMethodBeat.i(27133);
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            Bitmap biteMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // createBitmap may return the same instance, and recycling it then would destroy the
            // result.
            if (biteMap != bitmap) {
                bitmap.recycle();
            }
            AppMethodBeat.o(27133);
            return biteMap;
        } else {
            AppMethodBeat.o(27133);
            return bitmap;
        }
    }

    /**
     * Writes JPEG at quality 90 and overwrites any existing file. A FileNotFoundException from
     * opening the file propagates, and the stream is closed in every case.
     */
    public static void saveBitmap(Bitmap bitmap, String outputFile) throws FileNotFoundException {
        AppMethodBeat.i(27136);
        FileOutputStream os = null;
        try {
            File of = new File(outputFile);
            os = new FileOutputStream(of);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            closeQuietly(os);
            AppMethodBeat.o(27136);
        }
    }

    /**
     * Any exception is logged and turned into null, which cropAndSave treats as a signal to stop
     * without writing.
     */
    public static ImageCropUtils.RotatedOptions readRotationOptions(ContentResolver resolver, Uri uri) {
        AppMethodBeat.i(27140);
        try {
            BitmapFactory.Options options = emptyOptions(resolver, uri);
            int rotation = fixOrientation(resolver, uri);
            ImageCropUtils.RotatedOptions result = new ImageCropUtils.RotatedOptions(options, rotation);
            AppMethodBeat.o(27140);
            return result;
        } catch (Exception e) {
            e.printStackTrace();

            LogRecorder.e(Log.ERROR, "ImageCropUtils", "RotateOptionResult", e);
            AppMethodBeat.o(27140);
            return null;
        }
    }

    /**
     * With inJustDecodeBounds only the size fields are filled and no pixels are decoded.
     * cropAndSave later reuses this same options object for the region decode.
     */
    private static BitmapFactory.Options emptyOptions(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        AppMethodBeat.i(27146);
        InputStream is = null;
        BitmapFactory.Options result;
        try {
            is = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, emptyRect, options);
            result = options;
        } finally {
            closeQuietly(is);
            AppMethodBeat.o(27146);
        }

        return result;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees: 3 gives 180, 6 gives 90 and 8 gives 270. A
     * missing tag defaults to 1, and any other value, including the mirrored ones, gives 0.
     */
    private static int fixOrientation(ContentResolver resolver, Uri uri) throws IOException {
        AppMethodBeat.i(27152);
        InputStream is = null;
        int result;
        try {
            is = resolver.openInputStream(uri);
            androidx.exifinterface.media.ExifInterface ei = new androidx.exifinterface.media.ExifInterface(is);
            int orientation = ei.getAttributeInt("Orientation", 1);
            int rotation;
            switch(orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }

            result = rotation;
        } finally {
            closeQuietly(is);
            AppMethodBeat.o(27152);
        }

        return result;
    }

    /**
     * Only the aspect ratio of cropWidth:cropHeight is used; the output size comes from the source
     * and the sample size. The method returns without work when either size is zero, the uri is
     * null or the output path is empty.
     */
    public static void cropAndSave(Context context, Uri inputUri, int cropWidth, int cropHeight, String outputFile) {
        AppMethodBeat.i(27126);
        if (cropWidth != 0 && cropHeight != 0 && inputUri != null) {
            if (!TextUtils.isEmpty(outputFile)) {
                ContentResolver resolver = context.getContentResolver();
                InputStream is = null;
                BitmapRegionDecoder decoder = null;
                try {
                    ImageCropUtils.RotatedOptions rotatedOptions = readRotationOptions(resolver, inputUri);
                    if (rotatedOptions == null) {
                        return;
                    }

                    BitmapFactory.Options options = rotatedOptions.options;
                    int inWidth = options.outWidth;
                    int inHeight = options.outHeight;
                    int rotat = rotatedOptions.rotation;
                    // At 90 or 270 degrees the stored pixels lie sideways to the displayed image,
                    // so the target sides are swapped to compare them with the raw dimensions.
                    boolean rotated = rotat == 90 || rotat == 270;
                    int originWidth;
                    int originHeight;
                    if (rotated) {
                        originWidth = cropHeight;
                        originHeight = cropWidth;
                    } else {
                        originWidth = cropWidth;
                        originHeight = cropHeight;
                    }

                    is = resolver.openInputStream(inputUri);
                    decoder = BitmapRegionDecoder.newInstance(is, false);
                    // Centred region of the source with the target aspect ratio
                    Rect cropRect;
                    // If the target is wider than the source, the full width is kept and the
                    // height is cut; otherwise the full height is kept and the width is cut.
                    // Example: a 4000x3000 source with a 1000x1000 target takes the else branch,
                    // giving undoCrop 3000 and the rectangle (500,0,3500,3000). Example: a
                    // 3000x4000 source with a 1600x900 target takes the if branch, giving undoCrop
                    // 1687 and rows 1156 to 2843.
                    if (1.0F * (float)originWidth / (float)originHeight > 1.0F * (float)inWidth / (float)inHeight) {
                        int undoCrop = (int)(originHeight * inWidth * 1.0F / (float)originWidth);
                        cropRect = new Rect(0, (inHeight - undoCrop) / 2, inWidth, (inHeight + undoCrop) / 2);
                        // From here on, inWidth and inHeight hold the size of the cropped region,
                        // which sets the sample size.
                        inHeight = undoCrop;
                    } else {
                        int undoCrop = (int)(originWidth * inHeight * 1.0F / (float)originHeight);
                        cropRect = new Rect((inWidth - undoCrop) / 2, 0, (inWidth + undoCrop) / 2, inHeight);
                        inWidth = undoCrop;
                    }

                    // RGB_565 uses half the memory per pixel of ARGB_8888 and has no alpha.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // For unrotated images the region's sides are swapped, so the test below
                    // compares the region height with 1280 and its width with 720. Rotated regions
                    // are compared unswapped.
                    if (!rotated) {
                        int tmp = inHeight;
                        inHeight = inWidth;
                        inWidth = tmp;
                    }

                    // Doubles the sample size while both halved sides still exceed 1280x720
                    int inSampleSize = 1;
                    if (inWidth > 1280 || inHeight > 720) {
                        while(inWidth / 2 / inSampleSize > 1280 && inHeight / 2 / inSampleSize > 720) {
                            inSampleSize *= 2;
                        }
                    }

                    // Example: a 3000x3000 region gives 1500 > 1280 and 1500 > 720, so the size
                    // goes to 2; then 750 is not > 1280, so it stops at 2 and decodes 1500x1500.
                    options.inSampleSize = inSampleSize;
                    Bitmap cropBitmap = decoder.decodeRegion(cropRect, options);
                    // Rotation comes after the crop because the crop rectangle is in raw pixel
                    // coordinates.
                    Bitmap rotationBitmap = rotateBitmap(cropBitmap, rotat);
                    saveBitmap(rotationBitmap, outputFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogRecorder.e(Log.ERROR, "ImageCropUtils", "cropError", e);
                } finally {
                    closeQuietly(is);
                    if (decoder != null) {
                        decoder.recycle();
                    }

                    AppMethodBeat.o(27126);
                }

                return;
            }
            AppMethodBeat.o(27126);
        } else {
            AppMethodBeat.o(27126);
            return;
        }
    }

    /**
     * Pairs the bounds-only decode options with the clockwise rotation in degrees.
     */
    public static final class RotatedOptions {
        public final BitmapFactory.Options options;
        public final int rotation;

        public RotatedOptions(BitmapFactory.Options options, int rotation) {
            this.options = options;
            this.rotation = rotation;
        }
    }
}
