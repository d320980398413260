/*
 * Shows the message center page reached through the /app/msg/center route. onCreate has ARouter
 * copy the intent extras into the four @Autowired fields, hides the action bar, styles the toolbar
 * and status bar, makes the back icon finish the page and shows a title if one was passed. On a
 * fresh start it then adds a MsgCenterFragment whose arguments carry msgType, source and
 * followUserName.
 */
package com.alnevia.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.msgcenter.MsgCenterFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/msg/center")
public final class MsgCenterActivity extends BaseSwipeBackToolbarActivity {
    @Autowired(name = "source")
    public String source;
    @Autowired(name = "msg_type")
    public int msgType;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "follow_user_name")
    public String followUserName;
    /**
     * Lazy holding the MsgCenterFragment; onCreate reads it only when it adds a fragment, so a
     * recreated activity never builds one.
     */
    public final Lazy fragmentLazy;
    /**
     * Cache for findCachedViewById, keyed by view id and created on first use.
     */
    public HashMap viewCache;

    public MsgCenterActivity() {
        AppMethodBeat.i(44592);
        // Builds the message list fragment from the injected extras on first access
        final class FragmentInitializer extends Lambda implements Function0 {
            public FragmentInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(44601);
                AppMethodBeat.i(44606);
                Bundle bundle = new Bundle();
                bundle.putInt("msg_type", MsgCenterActivity.this.msgType);
                bundle.putString("source", MsgCenterActivity.this.source);
                bundle.putString("follow_user_name", MsgCenterActivity.this.followUserName);
                AppMethodBeat.i(44565);
                Fragment fragment = new MsgCenterFragment();
                fragment.setArguments(bundle);
                AppMethodBeat.o(44565);
                AppMethodBeat.o(44606);
                AppMethodBeat.o(44601);
                return fragment;
            }
        }
        // The Lazy delays reading the fields until getValue, which onCreate calls only after
        // inject has filled them, not while they still hold null and zero.
        this.fragmentLazy = kotlin.LazyKt.lazy(new FragmentInitializer());
        AppMethodBeat.o(44592);
    }

    /**
     * Looks a view up once and then serves it from viewCache. A null result is stored too, but the
     * null check below makes the next call search again, so a view that appears later is still
     * found.
     */
    public View findCachedViewById(int i) {
        AppMethodBeat.i(46138);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(46138);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return com.funnypuri.client.R.layout.activity_msg_center;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44577);
        super.onCreate(bundle);
        // Must run after super.onCreate and before the title and the fragment are used, since both
        // read the injected fields.
        ARouter.getInstance().inject(this);
        AppMethodBeat.i(44584);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setToolbarColor(com.funnypuri.client.R.color.toolbar_bg_color);
        setStatusBarDarkMode(true);
        // The back icon closes the page.
        View.OnClickListener clickListener = v -> finish();
        ((ImageView) findCachedViewById(R.id.ic_back_light)).setOnClickListener(clickListener);
        // With no title extra, text_title is left untouched.
        if (this.title != null) {
            TextView textView = (TextView) findCachedViewById(R.id.text_title);
            textView.setText(this.title);
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Puts the injected source back under "source" only when the intent already had extras, so
        // later readers of the intent see the same value as the field, null included.
        if (extras != null) {
            intent.putExtra("source", this.source);
        }
        // A recreated screen keeps the fragment that the manager restored.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            AppMethodBeat.i(44575);
            MsgCenterFragment msgCenterFragment = (MsgCenterFragment) this.fragmentLazy.getValue();
            AppMethodBeat.o(44575);
            transaction.add(com.funnypuri.client.R.id.fragment_container, msgCenterFragment);
            transaction.commit();
        }
        AppMethodBeat.o(44584);
        AppMethodBeat.o(44577);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }
}
