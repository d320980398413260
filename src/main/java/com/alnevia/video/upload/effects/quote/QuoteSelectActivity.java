/*
 * Screen routed at "/app/quote/select" that hosts a QuoteTabFragment in a single container.
 * onCreate injects the color extra, sets up the toolbar and then adds the fragment, passing it the
 * launching intent's extras as its arguments.
 */
package com.alnevia.video.upload.effects.quote;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;

@Route(path = "/app/quote/select")
public final class QuoteSelectActivity extends BaseSwipeBackToolbarActivity {

    @Autowired(name = "color")
    public String color;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(35316);
        super.onCreate(savedInstanceState);
        // Runs the generated injector, which fills color from the intent extras.
        ARouter.getInstance().inject(this);
        setTitleRes(R.string.quote_select);
        setToolbarColor(R.color.toolbar_bg_color);
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setTitleColor(R.color.toolbar_title_color);

        Intent intent = getIntent();
        Bundle it = intent.getExtras();
        Fragment quoteTabFragment = null;
        // A fragment is made only when the intent has extras. With none, nothing is added and the
        // container stays empty.
        if (it != null) {
            QuoteTabFragment.Companion companion = QuoteTabFragment.Companion;
            AppMethodBeat.i(35323);
            quoteTabFragment = new QuoteTabFragment();
            // The whole extras bundle, not just color, becomes the fragment's arguments.
            quoteTabFragment.setArguments(it);
            AppMethodBeat.o(35323);
        }
        if (quoteTabFragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_container, quoteTabFragment);
            beginTransaction.commit();
        }
        AppMethodBeat.o(35316);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports window focus changes to the Matrix trace hook.
        AppMethodBeat.at(this, hasFocus);
    }
}
