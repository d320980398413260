/*
 * Shows one item as an animated GIF in a resizable frame, with a darkened placeholder image and a
 * progress bar while the bytes arrive. bindDetail finds the views and, when playUrl is set, either
 * shows cached bytes from GifCache or starts a download. That download's GifLoadCallback later
 * calls updateViewState(1) and showGif. The callback holds the activity weakly and checks gifUrl
 * against the tag stored on gifView. showGif decodes the bytes and resizes the frame to the GIF's
 * ratio. onDestroy cancels any request still held in GifCache for gifUrl.
 */
package com.mi.globalTrendNews.injoy;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.NewsDetailItem;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.detail.BaseDetailActivity;
import com.mi.globalTrendNews.view.resizableview.ResizeFrameLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.common.web.uri.UriParamUtils;

import com.track.core.event.report.ActivityEnterTracker;
import com.app.news.image.ImageLoader;
import com.app.news.gif.GifCache;
import com.app.news.gif.GifRequest;
import com.app.news.loader.GifDownloadCallback;

import base.kit.log.Logger;
import base.kit.event.AnalyticsEvent;
import base.kit.event.EventManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

public class InjoyDetailActivity extends BaseDetailActivity {

    /**
     * A ColorMatrix in 4x5 row order: red, green and blue each keep their value with 80 subtracted
     * as an offset, and alpha is unchanged, so the placeholder is darkened, not turned grey.
     */
    public final float[] grayMatrix = {1, 0, 0, 0, -80, 0, 1, 0, 0, -80, 0, 0, 1, 0, -80, 0, 0, 0, 1, 0};
    /**
     * Created with the activity so bindDetail can hand it to the loader; it holds the activity
     * only weakly, so a late download cannot keep a destroyed activity alive.
     */
    public GifLoadCallback loadCallback = new GifLoadCallback(this);
    public String gifUrl; // 正在下载的GIF Url
    public ResizeFrameLayout gifLayout;
    public LinearLayout contentZone;
    public GifImageView gifView;
    public ImageView faceView;
    public ProgressBar loadingView;
    public String contentType;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_injoy_detail, null);
    }

    @Override
    public int getNewsType() {
        // 3 marks a GIF item and 2 anything else; the parcelled item decides when present, and
        // contentType is read only without one, so a null or other content type gives 2.
        int newsType = 2;
        if (flowItem == null) {
            newsType = TextUtils.equals(contentType, "gif") ? 3 : 2;
        } else {
            newsType = flowItem.isGif() ? 3 : 2;
        }
        return newsType;
    }

    public ColorFilter createGrayFilter() {
        return new ColorMatrixColorFilter(new ColorMatrix(grayMatrix));
    }

    public final void reportPlayGif() {
        EventManager.getInstance().dispatcher.post(new AnalyticsEvent("play_gif", detailItem.docId));
    }

    // 1: GIF shown; 2: GIF hidden behind the dimmed placeholder; otherwise dimmed placeholder with progress
    public final void updateViewState(int state) {
        switch (state) {
            case 2:
                gifView.setVisibility(View.GONE);
                faceView.setColorFilter(createGrayFilter());
                faceView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                gifView.setVisibility(View.VISIBLE);
                faceView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                faceView.setColorFilter(null);
                ActivityEnterTracker.trackGifEnter(detailItem, enterWay, "gif");
                break;
            // State 0, used before a download starts, ends up here: gifView's visibility is left
            // as it is, and only the placeholder is darkened and the progress bar shown.
            default:
                faceView.setColorFilter(createGrayFilter());
                faceView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // gifUrl is null until bindDetail runs, so an activity destroyed before that skips the
        // cancel.
        if (!TextUtils.isEmpty(gifUrl)) {
            GifRequest request = GifCache.get(gifUrl);
            if (request != null) {
                request.cancel();
            }
        }
    }

    public final void loadGif(NewsDetailItem detailItem) {
        // Uses img, not playUrl; this local hides the gifUrl field, which is left unchanged.
        final String gifUrl = detailItem.img;
        gifView.setTag(R.id.firstTag, gifUrl);
        ImageLoader.load(gifView.getContext(), gifUrl, new GifDownloadCallback(this, gifUrl, detailItem));
    }

    static class GifLoadCallback implements GifRequest.Callback {

        public WeakReference<InjoyDetailActivity> activityRef;

        public GifLoadCallback(InjoyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onLoaded(byte[] bytes) {
            InjoyDetailActivity activity = activityRef.get();
            if (activity == null) return;

            // bindDetail sets secondTag just before the playUrl download starts; if gifUrl no
            // longer equals it, these bytes belong to another request and are dropped.
            final String tag = (String) activity.gifView.getTag(R.id.secondTag);
            if (!TextUtils.equals(activity.gifUrl, tag)) return;

            activity.updateViewState(1);
            activity.showGif(activity.gifView, activity.faceView, bytes);

            // Play is reported only for a flow item whose itemType is not 1; items opened without
            // a flow item are never reported.
            if(activity.flowItem != null && activity.flowItem.itemType != 1) {
                activity.reportPlayGif();
            }
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        flowItem = intent.getParcelableExtra("data_item");
        newsId = intent.getStringExtra("newsId");
        // Fallback when there is neither a parcelled item nor a newsId extra: the newsId query
        // parameter is read from a URI string extra, and an empty string or a missing parameter
        // leaves newsId null.
        if (flowItem == null && TextUtils.isEmpty(newsId) && intent.hasExtra("NTeRQWvye18AkPd6G")) {
            String uriText = intent.getStringExtra("NTeRQWvye18AkPd6G");
            String parsedNewsId = null;
            if (!TextUtils.isEmpty(uriText)) {
                Map<String, String> params = UriParamUtils.parse(Uri.parse(uriText));
                if (params != null) {
                    parsedNewsId = params.get("newsId");
                }
            }
            newsId = parsedNewsId;
        }
        channelId = intent.getStringExtra("channelId");
        enterWay = intent.getIntExtra("enter_way", enterWay);
        fromSourcePage = intent.getBooleanExtra("from_source_page", fromSourcePage);
        contentType = intent.getStringExtra("content_type");
    }

    public final void setRatio(float ratio) {
        if (gifLayout != null) {
            gifLayout.setRatioXY(ratio);
        }
    }

    @Override
    public void bindDetail(NewsDetailItem detailItem) {
        super.bindDetail(detailItem);
        gifLayout = (ResizeFrameLayout) findViewById(R.id.gif_detail_layout);
        contentZone = (LinearLayout) findViewById(R.id.content_zone);
        gifView = (GifImageView) findViewById(R.id.gif_detail_image_view);
        faceView = (ImageView) findViewById(R.id.gif_detail_face_img);
        loadingView = (ProgressBar) findViewById(R.id.gif_detail_loading_view);

        gifUrl = this.detailItem.playUrl;
        TypedValue typedValue = new TypedValue();
        // The default ratio resource gives the frame a size before any GIF is decoded; showGif
        // later replaces it with the GIF's own ratio.
        NewsApplication.instance.getResources().getValue(R.integer.news_single_big_ratio_default, typedValue, true);
        setRatio(typedValue.getFloat());
        // Without a playUrl only the img download starts: the view state is not changed and no
        // GifLoadCallback is registered.
        if (TextUtils.isEmpty(gifUrl)) {
            loadGif(this.detailItem);
        } else { // 优先检查缓存有无
            if (GifCache.contains(gifUrl)) {
                updateViewState(1);
                showGif(gifView, faceView, GifCache.getBytes(gifUrl));
            } else {
                // Placeholder first, then two downloads, img through loadGif and playUrl through
                // the tracker; secondTag is set before the playUrl load so the callback can match
                // it.
                updateViewState(0);
                loadGif(this.detailItem);
                gifView.setTag(R.id.secondTag, gifUrl);
                ActivityEnterTracker.loadGif(gifUrl, loadCallback);
            }
        }

        contentZone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleFullscreen();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public final void showGif(GifImageView gifView, ImageView faceView, byte[] byteArr) {
        gifView.setVisibility(View.VISIBLE);
        faceView.setVisibility(View.GONE);
        // Handing the drawable already on gifView to with() lets the builder reuse it for the new
        // bytes; on the first call it is whatever the layout set.
        GifDrawable target = (GifDrawable) gifView.getDrawable();
        GifDrawableBuilder builder = new GifDrawableBuilder();
        builder.with(target);
        builder.from(byteArr);
        try {
            target = builder.build();
        } catch (IOException exception) {
            // A decode failure is logged and leaves gifView with no drawable, while its background
            // and the frame ratio stay as they were.
            target = null;
            Logger.e("InjoyDetailActivity", "exception = " + exception);
        }
        gifView.setImageDrawable(target);
        if (target != null) {
            gifView.setBackground(null);
            if (detailItem.gifRatio == 0) {
                // A gifRatio of 0 means not yet computed; r is divided by q as floats, e.g. r 480
                // and q 360 give 1.333, and the result is stored on detailItem so later calls skip
                // this.
                detailItem.gifRatio = target.r * 1.0F / target.q;
            }
            if (detailItem.gifRatio > 0) {
                setRatio(detailItem.gifRatio);
            }
        }
    }

}
