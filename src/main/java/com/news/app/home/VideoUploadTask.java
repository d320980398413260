/*
 * Runnable that opens the publish route through ARouter, passing the video as a parcelable extra
 * and the source string; it opens nothing once the home page activity is finishing.
 */
package com.news.app.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.homepage.HomePageActivity;
import com.minezo.player.xiaomi.scan.VideoInfo;

/** Opens the publish page with the video shared into the app. */
public class VideoUploadTask implements Runnable {
    public final HomePageActivity activity;
    public final VideoInfo videoInfo;
    public final String source;

    public VideoUploadTask(HomePageActivity activity, VideoInfo videoInfo, String source) {
        this.activity = activity;
        this.videoInfo = videoInfo;
        this.source = source;
    }

    @Override
    public void run() {
        // Checked at run time rather than at construction, since the task may run after the
        // activity has begun closing.
        if (activity.isFinishing()) {
            return;
        }
        // Navigating with the activity as context starts the publish page from the home page.
        ARouter.getInstance().build("/app/videos/publish")
                .withParcelable("extra_video_data", videoInfo)
                .withString("source", source)
                .navigation(activity);
    }
}
