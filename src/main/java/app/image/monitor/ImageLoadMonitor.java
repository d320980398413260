/*
 * Glide RequestListener that measures image loads in dev builds and forwards each callback to an
 * optional delegate. In a dev build, the constructor stores the load start time as the ImageView's
 * tag. onLoadFailed and onResourceReady then call logLoadEvent, which reads the tag back, computes
 * cost_time and sends a monitor event with the result, image type, position, size and data source.
 * A monitor whose delegate is another monitor skips its own log, so a chain of monitors logs
 * through its innermost monitor.
 */
package app.image.monitor;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import app.report2.ReporterFacade;

public final class ImageLoadMonitor implements RequestListener {
    public final ImageView imageView;
    public final String imageType;
    /**
     * Receives every callback after logging; when it is null, both callbacks return false.
     */
    public final RequestListener<Bitmap> delegate;
    public final String position;

    public ImageLoadMonitor(ImageView imageView, String imageType, String position, RequestListener listener, int mask) {
        AppMethodBeat.i(50733);
        this.imageView = imageView;
        this.imageType = imageType;
        this.position = position;
        // the passed listener is chained as the delegate
        this.delegate = listener;
        if (AppContext.instance.isDevBuild()) {
            // load start time, read back when the result is logged
            imageView.setTag(Long.valueOf(SystemClock.elapsedRealtime()));
        }
        AppMethodBeat.o(50733);
        AppMethodBeat.i(50737);
        AppMethodBeat.o(50737);
    }

    /**
     * Set bits of mask null out optional arguments. For example, onLoadFailed passes 120
     * (8+16+32+64), which clears bitmapSize, width, height and bitmapSource but keeps the message
     * and url. onResourceReady passes 6 (2+4), which clears exceptionMessage and url.
     */
    public static void logLoadEvent(ImageLoadMonitor imageLoadMonitor, String result, String exceptionMessage, String url, Integer bitmapSize, Integer width, Integer height, String bitmapSource, int mask) {
        AppMethodBeat.i(50725);
        Object obj = null;
        // set bits of mask reset the matching optional arguments to null
        if ((mask & 2) != 0) {
            exceptionMessage = null;
        }
        if ((mask & 4) != 0) {
            url = null;
        }
        if ((mask & 8) != 0) {
            bitmapSize = null;
        }
        if ((mask & 16) != 0) {
            width = null;
        }
        if ((mask & 32) != 0) {
            height = null;
        }
        if ((mask & 64) != 0) {
            bitmapSource = null;
        }
        AppMethodBeat.i(50721);
        if (AppContext.instance.isDevBuild()) {
            AppMethodBeat.i(50729);
            Object tag = imageLoadMonitor.imageView.getTag();
            // A missing tag, or one that is not a Long, yields null and then 0, so nothing is
            // sent.
            Long l = (Long) (!(tag instanceof Long) ? obj : tag);
            long longValue = l != null ? l.longValue() : 0;
            AppMethodBeat.o(50729);
            if (longValue > 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ReporterFacade.MonitorEvent builder = new ReporterFacade.MonitorEvent();
                builder.remove("image_load_measure");
                // elapsedRealtime is in milliseconds; for example, a start of 10000 and a current
                // value of 10350 give a cost_time of 350.
                builder.put("cost_time", elapsedRealtime - longValue);
                builder.put("result", result);
                builder.put("image_type", imageLoadMonitor.imageType);
                builder.put("position", imageLoadMonitor.position);
                // width, height, bitmap size and bitmap source are put even when null.
                // exception_msg and url are added only when present.
                builder.put("width", width);
                builder.put("height", height);
                builder.put("bitmap_size", bitmapSize);
                builder.put("bitmap_source", bitmapSource);
                if (exceptionMessage != null) {
                    builder.put("exception_msg", exceptionMessage);
                }
                if (url != null) {
                    builder.put("url", url);
                }
                builder.send();
            }
        }
        AppMethodBeat.o(50721);
        AppMethodBeat.o(50725);
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        boolean handled = false;
        AppMethodBeat.i(50711);
        String str = null;
        // A delegate that is itself a monitor logs the event instead; both callbacks return the
        // delegate's result, or false when there is none, leaving Glide's default handling.
        if (!(this.delegate instanceof ImageLoadMonitor)) {
            // The model's toString serves as the url; a null model or exception sends no value for
            // it.
            logLoadEvent(this, "fail", glideException != null ? glideException.getMessage() : null, model != null ? model.toString() : str, null, null, null, null, 120);
        }
        RequestListener<Bitmap> requestListener = this.delegate;
        if (requestListener != null) {
            handled = requestListener.onLoadFailed(glideException, model, target, isFirstResource);
        }
        AppMethodBeat.o(50711);
        return handled;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        boolean handled = false;
        AppMethodBeat.i(50717);
        // The resource is cast to Bitmap, so any other resource type throws ClassCastException
        // here.
        Bitmap bitmap = (Bitmap) resource;
        AppMethodBeat.i(50714);
        if (!(this.delegate instanceof ImageLoadMonitor)) {
            // bitmap_size is the allocation byte count, or 0 when the bitmap is null. The data
            // source is sent as its text form, such as "REMOTE", or "null" when missing.
            logLoadEvent(this, "success", null, null, bitmap != null ? bitmap.getAllocationByteCount() : 0,
                    bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null,
                    bitmap != null ? Integer.valueOf(bitmap.getHeight()) : null, String.valueOf(dataSource), 6);
        }
        RequestListener<Bitmap> requestListener = this.delegate;
        if (requestListener != null) {
            handled = requestListener.onResourceReady(bitmap, model, target, dataSource, isFirstResource);
        }
        AppMethodBeat.o(50714);
        AppMethodBeat.o(50717);
        return handled;
    }
}
