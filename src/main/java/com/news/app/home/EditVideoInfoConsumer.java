package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;
import com.minezo.player.xiaomi.scan.VideoInfo;

import io.reactivex.functions.Consumer;

/** A shared video that the app can take goes on to editing; any other is explained and dropped. */
public class EditVideoInfoConsumer implements Consumer<VideoInfo> {
    public final HomePageActivity activity;

    public EditVideoInfoConsumer(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VideoInfo videoInfo) {
        if (videoInfo != null && videoInfo.isValid()) {
            HomePageActivity.onEditVideoLoaded(activity, videoInfo);
        } else {
            HomePageActivity.showUnsupported(activity, videoInfo);
            HomePageActivity.resetPendingEditVideo(activity);
        }
    }
}
