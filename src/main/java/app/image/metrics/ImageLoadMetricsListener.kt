/*
 * Wraps a Glide bitmap listener to report load time, result and bitmap details, in debug builds
 * only. Construction stamps the ImageView's tag with the elapsed-realtime start. The success or
 * failure callback reads that stamp back, reports, then forwards to the delegate.
 */
package app.image.metrics

import android.graphics.Bitmap
import android.os.SystemClock
import android.widget.ImageView
import app.info.AppInfo
import app.report2.EventTracker
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A [RequestListener] delegate class to record image loading success rate, fail rate,
 * and loading bitmap size.
 *
 * @property type  What is the IMAGE Type. This type will be reported to measure the success rate,
 * or fail rate of loading your image.
 * @property position Where is this image from.
 * @property delegate the real implementation of the listener instance
 */
class ImageLoadMetricsListener(
    private val imageView: ImageView,
    private val type: String,
    private val position: String,
    private val delegate: RequestListener<Bitmap>? = null
) : RequestListener<Bitmap> {

    /**
     * This overwrites any tag the view already held, and a later listener on the same view
     * restarts the clock.
     */
    init {
        if (AppInfo.isDebug()) {
            imageView.tag = SystemClock.elapsedRealtime()
        }
    }

    private fun reportLoad(
        result: String,
        exceptionMsg: String? = null,
        url: String? = null,
        bitmapSize: Int? = null,
        width: Int? = null,
        height: Int? = null,
        bitmapSource: String? = null
    ) {
        if (AppInfo.isDebug()) {
            // A tag that is not a Long gives 0, which skips reporting. For example, a start of
            // 1000 and a now of 1350 report a cost_time of 350.
            val start = imageView.tag.let { if (it is Long) it else 0L }
            if (start > 0) {
                val now = SystemClock.elapsedRealtime()
                EventTracker.TrackerBuilder().apply {
                    tag = TAG_IMAGE_LOAD_MEASURE
                    put("cost_time", now - start)
                    put("result", result)
                    put("image_type", type)
                    put("position", position)
                    put("width", width)
                    put("height", height)
                    put("bitmap_size", bitmapSize)
                    put("bitmap_source", bitmapSource)
                    if (exceptionMsg != null) {
                        put("exception_msg", exceptionMsg)
                    }
                    if (url != null) {
                        put("url", url)
                    }
                }.flush()
            }
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // When the delegate is itself a metrics listener, only the inner one reports, so a chained
        // load is counted once.
        if (delegate !is ImageLoadMetricsListener) {
            reportLoad("fail", e?.message, model?.toString())
        }
        // With no delegate this returns false, which in Glide lets the target handle the failure
        // as usual.
        return delegate?.onLoadFailed(e, model, target, isFirstResource) ?: false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (delegate !is ImageLoadMetricsListener) {
            reportLoad(
                "success",
                bitmapSize = resource?.allocationByteCount ?: 0,
                width = resource?.width,
                height = resource?.height,
                bitmapSource = dataSource.toString()
            )
        }
        return delegate?.onResourceReady(resource, model, target, dataSource, isFirstResource)
            ?: false
    }

    companion object {

        private const val TAG_IMAGE_LOAD_MEASURE = "image_load_measure"

    }
}
