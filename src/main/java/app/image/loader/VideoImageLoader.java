/*
 * Loads viewer images through the app's ImageLoader and reports the outcome of each load as an
 * analytics event. loadImage attaches a new ImageRequestListener to every request, and Glide calls
 * that listener back on failure or success. Each callback gathers non-empty parameters into a map
 * and hands it to reportEvent, which builds a ReportRequest and sends it. The AppMethodBeat.i/o
 * pairs are Matrix trace markers, and every return path closes the pair it opened.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.util.ImageLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.viewer.image.loader.ViewerImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VideoImageLoader implements ViewerImageLoader {

    /**
     * Glide listener that reports loads and holds no state, so a new instance per request is
     * enough.
     */
    public static class ImageRequestListener implements RequestListener {

        public ImageRequestListener() {
        }

        /**
         * Skips the entry when either the key or the value is null or empty. For example, a null
         * exception message adds no fail_reason entry.
         */
        public final void putIfNotEmpty(Map<String, String> map, String key, String value) {
            AppMethodBeat.i(34411);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                AppMethodBeat.o(34411);
                return;
            }
            map.put(key, value);
            AppMethodBeat.o(34411);
        }

        /**
         * An empty event name sends nothing. Otherwise the report is built from an empty
         * common-parameter map, the caller's map, and a copy of that map, with the reporting
         * switch read from SensorsDataWrapper.
         */
        public final void reportEvent(String eventName, Map<String, String> map) {
            AppMethodBeat.i(34404);
            if (TextUtils.isEmpty(eventName)) {
                AppMethodBeat.o(34404);
                return;
            }
            AppMethodBeat.i(35036);
            HashMap commonParams = new HashMap();
            AppMethodBeat.o(35036);
            AppMethodBeat.i(35051);
            // The copy stays null when the caller's map is empty, so an event with no parameters
            // passes null rather than an empty copy.
            HashMap hashMap = null;
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35069);
            if (!map.isEmpty()) {
                hashMap = new HashMap();
                hashMap.putAll(map);
            }
            AppMethodBeat.o(35069);
            AppMethodBeat.i(35087);
            ReportRequest reportRequest = new ReportRequest(eventName, commonParams, null, map, null, hashMap, null, null, false, false, true, reportEnabled, false, false);
            // The request is set to non-silent after it is built and before report is called.
            reportRequest.silent = false;
            AppMethodBeat.o(35087);
            reportRequest.report();
            AppMethodBeat.o(34404);
        }

        @Override
        public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
            AppMethodBeat.i(34393);
            HashMap hashMap = new HashMap();
            if (glideException != null) {
                putIfNotEmpty(hashMap, "fail_reason", glideException.getMessage());
            }
            reportEvent("fail_video_image", hashMap);
            AppMethodBeat.o(34393);
            // Returning false lets Glide go on to its normal failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            AppMethodBeat.i(34416);
            Bitmap bitmap = (Bitmap) resource;
            AppMethodBeat.i(34397);
            // Returning true keeps Glide from handing an unusable bitmap to the target
            boolean handled = true;
            if (bitmap == null || bitmap.isRecycled()) {
                AppMethodBeat.o(34397);
            } else {
                // Width and height are joined with an asterisk; a 720 by 1280 bitmap gives
                // "720*1280". Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                String size = String.format(Locale.ENGLISH, "%d*%d", new Object[]{Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight())});
                // Only DataSource.REMOTE counts as "download". Every other source, including the
                // memory and disk caches, is reported as "cache".
                String source = dataSource == DataSource.REMOTE ? "download" : "cache";
                HashMap hashMap = new HashMap();
                putIfNotEmpty(hashMap, "image_size", size);
                putIfNotEmpty(hashMap, "image_source", source);
                reportEvent("success_video_image", hashMap);
                AppMethodBeat.o(34397);
                handled = false;
            }
            AppMethodBeat.o(34416);
            return handled;
        }
    }

    @Override
    public void loadImage(ImageView imageView, String url, int position) {
        AppMethodBeat.i(32589);
        ImageRequestListener requestListener = new ImageRequestListener();
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        AppMethodBeat.i(61378);
        // Each call gets its own listener, so each load sends its own success or failure event.
        // The position argument plays no part in the load.
        ImageLoader.loadImage(imageView, url, requestListener, 0, true, null, 32);
        AppMethodBeat.o(61378);
        AppMethodBeat.o(32589);
    }
}
