/*
 * Lets the user pick a cover for a local video. onCreate injects the VideoInfo and builds a trim
 * request with a count of 10. It shows any cached covers at once and registers a load callback
 * when the cache does not hold exactly 10. Callback objects feed covers back through the static
 * helpers into coverPaths, which is mirrored in the cover bar. The first cover is loaded into the
 * preview only once, and onDestroy removes the registered callback.
 */
package com.mi.globalTrendNews.video.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;
import com.mi.globalTrendNews.view.videoedit.VideoChooseCoverBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.xiaomi.scan.VideoInfo;

import com.mi.news.util.CoverImageLoader;
import com.mi.news.video.cover.CoverChooseCallback;
import com.mi.news.video.cover.CoverLoadCallback;
import com.player.core.media.task.TrimCallback;
import com.player.core.media.task.TrimParams;
import com.player.core.media.task.TrimTaskManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class VideoChoosingCoverActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener {

    public VideoInfo videoInfo;
    public ImageView coverPreview;
    public ImageView backButton;
    public TextView finishButton;
    public VideoChooseCoverBar chooseCoverBar;

    /**
     * Kept in step with the cover bar, because every change goes through applyCovers or
     * addCoverPath.
     */
    public List<String> coverPaths = new ArrayList<>();
    public TrimParams coverRequest;
    public TrimCallback coverCallback;
    /**
     * Ensures the preview loads the first cover only once.
     */
    public boolean coverLoaded;

    // 供封面回调类访问
    public static void deliverCovers(VideoChoosingCoverActivity activity, List list) {
        activity.applyCovers(list);
    }

    public static void showFirstCover(VideoChoosingCoverActivity activity) {
        activity.loadFirstCoverImage();
    }

    public static void deliverCover(VideoChoosingCoverActivity activity, String path) {
        activity.addCoverPath(path);
    }

    public final void loadFirstCoverImage() {
        if (!coverLoaded) {
            // Needs at least one path, since get(0) throws on an empty list.
            CoverImageLoader.load(coverPreview, coverPaths.get(0), false);
            coverLoaded = true;
        }
    }

    public final void applyCovers(List<String> covers) {
        // Null or empty lists are ignored so existing covers remain; otherwise the list is
        // replaced rather than merged, and the bar is reset to it.
        if (covers == null || covers.isEmpty()) {
            return;
        }
        coverPaths.clear();
        coverPaths.addAll(covers);
        chooseCoverBar.setCovers(coverPaths);
    }

    public final void addCoverPath(String path) {
        // Empty paths are dropped; the rest are appended to the list and the bar in arrival order.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        coverPaths.add(path);
        chooseCoverBar.addCover(path);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == finishButton) {
            Intent data = new Intent();
            // Index 0 is returned no matter which cover is shown.
            data.putExtra("extra_chosen_index", 0);
            setResult(RESULT_OK, data);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_choose_cover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        initStatusBar();
        setStatusBarColor(R.color.black);
        // Injection must come before the videoInfo check below, because it is what sets that
        // field.
        ARouter.getInstance().inject(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Without a file path the page closes before any views or tasks are set up, so
        // coverRequest stays null for onDestroy.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.filePath)) {
            finish();
            return;
        }
        coverPreview = (ImageView) findViewById(R.id.video_view);
        backButton = (ImageView) findViewById(R.id.iv_back);
        finishButton = (TextView) findViewById(R.id.btn_finish);

        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);


        chooseCoverBar = (VideoChooseCoverBar) findViewById(R.id.video_choose_cover);
        chooseCoverBar.setChooseCoverCallback(new CoverChooseCallback(this));

        coverRequest = new TrimParams(getApplicationContext(), videoInfo, 10);
        // Cached covers are shown at once; for example, a cache of 4 fills the bar and preview,
        // and because 4 is not 10 a callback is still registered.
        List<String> covers = TrimTaskManager.getInstance().getCachedCovers(coverRequest);
        if (covers != null && !covers.isEmpty()) {
            applyCovers(covers);
            loadFirstCoverImage();
        }
        // A cache of exactly 10 registers no callback, so coverCallback stays null.
        if (coverPaths.size() != 10) {
            coverCallback = new CoverLoadCallback(this);
            TrimTaskManager.getInstance().addCallback(coverRequest, coverCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These checks cover both the early-finish path and the full-cache path, where nothing was
        // registered.
        if (coverRequest != null && coverCallback != null) {
            TrimTaskManager.getInstance().removeCallback(coverRequest, coverCallback);
        }
    }
}
