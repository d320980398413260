/*
 * Copies launch extras from the activity's Intent into HomePageActivity fields when inject is
 * called with that activity. An absent extra leaves each field at its current value, except the
 * video Uri, which becomes null when its extra is missing.
 */
package com.alnevia.homepage;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HomePageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(35375);
        // The serialization service is looked up through ARouter on each inject call and kept in
        // this instance.
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomePageActivity homePageActivity = (HomePageActivity) obj;
        homePageActivity.pendingVideoUri = (Uri) homePageActivity.getIntent().getParcelableExtra("extra_edit_video_path");
        // String extras are read through getExtras with a null check because an Intent may carry
        // no Bundle at all. In that case, and when the key is absent, the field's own value is
        // used as the fallback.
        homePageActivity.editVideoSenderSource = homePageActivity.getIntent().getExtras() == null ? homePageActivity.editVideoSenderSource : homePageActivity.getIntent().getExtras().getString("extra_edit_video_sender_source", homePageActivity.editVideoSenderSource);
        homePageActivity.pageFromIntent = homePageActivity.getIntent().getIntExtra("page", homePageActivity.pageFromIntent);
        homePageActivity.tabPos = homePageActivity.getIntent().getExtras() == null ? homePageActivity.tabPos : homePageActivity.getIntent().getExtras().getString("tabPos", homePageActivity.tabPos);
        homePageActivity.channelId = homePageActivity.getIntent().getExtras() == null ? homePageActivity.channelId : homePageActivity.getIntent().getExtras().getString("channelId", homePageActivity.channelId);
        homePageActivity.childTab = homePageActivity.getIntent().getIntExtra("child_tab", homePageActivity.childTab);
        homePageActivity.enterWay2 = homePageActivity.getIntent().getIntExtra("enter_way", homePageActivity.enterWay2);
        AppMethodBeat.o(35375);
    }
}
