package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;
import com.minezo.player.xiaomi.scan.VideoInfo;

import app.account.AccountInfo;
import app.account.login.LoginListener;

/** Once the user signed in, the shared video goes on to editing. */
public class EditVideoLoginCallback implements LoginListener {
    public final HomePageActivity activity;
    public final VideoInfo videoInfo;

    public EditVideoLoginCallback(HomePageActivity activity, VideoInfo videoInfo) {
        this.activity = activity;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onSuccess(int channel, AccountInfo accountInfo) {
        HomePageActivity.uploadVideo(activity, videoInfo, activity.editVideoSenderSource, 250L);
    }

    @Override
    public void onFailure(int channel) {
    }
}
