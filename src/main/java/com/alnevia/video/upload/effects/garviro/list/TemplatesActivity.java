/*
 * Screen routed at /app/video/templates that shows a HomeCollageFragment under the
 * image-combination title. It hands the "topicKey" string extra from the launching intent to the
 * fragment's arguments.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.SimpleFragmentActivity;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

@Route(path = "/app/video/templates")
public final class TemplatesActivity extends SimpleFragmentActivity {
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    @Override
    public int getTitleResId() {
        return R.string.video_image_combination_title;
    }

    @Override
    public Fragment createFragment() {
        AppMethodBeat.i(36961);
        // A missing extra yields null, which goes into the bundle unchanged.
        String stringExtra = getIntent().getStringExtra("topicKey");
        AppMethodBeat.i(25304);
        // Each call builds a new fragment, and topicKey is its only argument.
        HomeCollageFragment homeCollageFragment = new HomeCollageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicKey", stringExtra);
        homeCollageFragment.setArguments(bundle);
        AppMethodBeat.o(25304);
        AppMethodBeat.o(36961);
        return homeCollageFragment;
    }
}
