/*
 * Collage list screen routed at /app/video/collage. It styles the toolbar and lets ARouter fill
 * tagId from the intent. It then places a VideoGarviRoTabFragment, carrying the launching intent's
 * extras, into the fragment container.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;

import java.util.Objects;

@Route(path = "/app/video/collage")
public final class VideoGarviRoListActivity extends BaseSwipeBackToolbarActivity {

    /**
     * Filled by ARouter injection from the "tagId" int extra, and stays 0 when that extra is
     * absent.
     */
    @Autowired
    public int tagId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(36883);
        super.onCreate(bundle);
        // tagId holds the intent's value only from this call onward.
        ARouter.getInstance().inject(this);
        setTitleRes(R.string.video_image_combination_title);
        setToolbarColor(R.color.toolbar_bg_color);
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setTitleColor(R.color.toolbar_title_color);
        VideoGarviRoTabFragment videoGarviRoTabFragment = null;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras no fragment is created and the container stays empty. With extras, the
        // whole bundle, tagId included, becomes the fragment's arguments.
        if (extras != null) {
            Objects.requireNonNull(VideoGarviRoTabFragment.companion);
            AppMethodBeat.i(36869);
            videoGarviRoTabFragment = new VideoGarviRoTabFragment();
            videoGarviRoTabFragment.setArguments(extras);
            AppMethodBeat.o(36869);
        }
        if (videoGarviRoTabFragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, videoGarviRoTabFragment);
            // commit schedules the add on the main thread rather than running it at once.
            fragmentTransaction.commit();
        }
        AppMethodBeat.o(36883);
    }
}
