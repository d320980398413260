/*
 * Loads images into views through a strategy helper and attaches a Glide request listener that
 * turns each load result into an analytics event. Failures send the exception message, and
 * successes send the bitmap size and whether it came from the network or a cache. Both paths pass
 * their values through putIfNotEmpty, which drops blank ones, and then through reportEvent, which
 * builds the report and dispatches it.
 */
package app.advideo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Image loader that reports the outcome of each video image load.
 */
public class VideoImageLoader implements app.common.manager.ImageLoader {

    /**
     * A fresh instance is made for each load call and keeps no state, so each callback reads only
     * its own arguments.
     */
    public static class ImageRequestListener implements RequestListener {
        private ImageRequestListener() {
        }

        /**
         * Skips the put when the key or value is null or empty, so an exception with a null
         * message leaves fail_reason out of the event.
         */
        public final void putIfNotEmpty(Map<String, String> map, String key, String value) {
            AppMethodBeat.i(24168);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                AppMethodBeat.o(24168);
                return;
            }
            map.put(key, value);
            AppMethodBeat.o(24168);
        }

        public final void reportEvent(String event, Map<String, String> dynamicParams) {
            AppMethodBeat.i(24162);
            // A blank event name ends the call before anything is built or sent.
            if (TextUtils.isEmpty(event)) {
                AppMethodBeat.o(24162);
                return;
            }
            HashMap<String, Object> additionParams = null;
            HashMap<String, String> staticParams = TraceHelper.newHashMapThree(24832, 24832, 24848);
            boolean enabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25235);
            // With no dynamic params the addition params stay null; otherwise they are a new map
            // holding the same entries, which are also passed on directly.
            if (!dynamicParams.isEmpty()) {
                additionParams = new HashMap<>();
                additionParams.putAll(dynamicParams);
            }
            AppMethodBeat.o(25235);

            AppMethodBeat.i(25261);
            ReportEvent report = new ReportEvent(event, staticParams,
                    null, dynamicParams, null,
                    additionParams, null, null,
                    false, false, true,
                    enabled, false, false);
            report.instant = false;
            TraceHelper.dispatchAndEnd(25261, report, 24162);
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            HashMap<String, String> params = TraceHelper.newHashMap(24159);
            if (e != null) {
                putIfNotEmpty(params, "fail_reason", e.getMessage());
            }
            reportEvent("fail_video_image", params);
            AppMethodBeat.o(24159);
            // Returning false lets the target run its own failure handling, such as showing an
            // error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Object model, Object model2, Target target, DataSource dataSource, boolean isFirstResource) {
            AppMethodBeat.i(24172);
            Bitmap resource = (Bitmap) model;
            boolean returnFlag = true;
            AppMethodBeat.i(24161);
            // A null or recycled bitmap sends no event and returns true, which under Glide's
            // listener contract stops the target from receiving the resource.
            if (resource == null || resource.isRecycled()) {
                AppMethodBeat.o(24161);
            } else {
                // A 640 by 360 bitmap gives "640*360"; the fixed English locale keeps the digits
                // ASCII whatever the device locale.
                String size = String.format(Locale.ENGLISH, "%d*%d", resource.getWidth(), resource.getHeight());
                // Only REMOTE counts as a download; memory, disk and local sources are all
                // labelled cache.
                String source = (dataSource == DataSource.REMOTE) ? "download" : "cache";
                HashMap<String, String> params = new HashMap<>();
                putIfNotEmpty(params, "image_size", size);
                putIfNotEmpty(params, "image_source", source);
                reportEvent("success_video_image", params);
                AppMethodBeat.o(24161);
                // Returning false lets Glide deliver the bitmap to the target as usual.
                returnFlag = false;
            }
            AppMethodBeat.o(24172);
            return returnFlag;
        }
    }

    @Override
    public void load(ImageView imageView, String url, int width) {
        AppMethodBeat.i(22302);
        ImageLoadUtils.loadImageWithStrategy(imageView, url, new ImageRequestListener(), 0, true, null, 32);
        AppMethodBeat.o(22302);
    }
}
