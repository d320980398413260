/*
 * Copies launch parameters from a HomePageActivity's Intent extras into its fields when inject is
 * called, after looking up a serialization service through ARouter.
 */
package com.mi.globalTrendNews.homepage;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomePageActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if obj is not a HomePageActivity.
        HomePageActivity homePageActivity = (HomePageActivity) obj;
        // Missing Uri or String extras leave these fields null.
        homePageActivity.editVideoUri = (Uri) homePageActivity.getIntent().getParcelableExtra("extra_edit_video_path");
        homePageActivity.editVideoSenderSource = homePageActivity.getIntent().getStringExtra("extra_edit_video_sender_source");
        // A missing int extra falls back to the field's current value, so a default set before
        // injection is kept.
        homePageActivity.pendingPage = homePageActivity.getIntent().getIntExtra("page", homePageActivity.pendingPage);
        homePageActivity.tabPos = homePageActivity.getIntent().getStringExtra("tabPos");
        homePageActivity.channelId = homePageActivity.getIntent().getStringExtra("channelId");
        homePageActivity.enterWay2 = homePageActivity.getIntent().getIntExtra("enter_way", homePageActivity.enterWay2);
    }
}
