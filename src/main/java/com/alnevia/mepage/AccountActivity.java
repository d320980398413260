/*
 * Hosts the account page behind the /app/account/page route. onCreate injects the userId and
 * source extras through ARouter, then initView hides the action bar and status bar and adds an
 * AccountFragment to fragment_container, with the intent's extras as its arguments. The static
 * start method builds the intent those extras come from. Back presses go to the default handling
 * first and then to DeepLinkBackHandler.
 */
package com.alnevia.mepage;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.view.SlideFrameLayout;

import java.util.Objects;

import app.main.deeplink.DeepLinkBackHandler;
import androidx.fragment.app.FragmentTransaction;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/account/page")
public final class AccountActivity extends BaseSwipeBackToolbarActivity {
    @Autowired(name = "arg_user_id")
    public String userId;
    @Autowired(name = "source")
    public String source;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45313);
        super.onCreate(savedInstanceState);
        // Injection has to come before initView, which reads userId to decide what to hand the
        // fragment.
        ARouter.getInstance().inject(this);
        initView();
        AppMethodBeat.o(45313);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(45323);
        super.onBackPressed();
        // Deep-link back handling runs after the default back behaviour, with the constant 2
        // passed through unchanged.
        DeepLinkBackHandler.handleBack(this, 2);
        AppMethodBeat.o(45323);
    }

    private final void initView() {
        AppMethodBeat.i(45315);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        hideStatusBar();
        // The fragment receives this extras bundle itself, so the user name put in by start
        // arrives alongside the user id.
        Bundle args2 = getIntent().getExtras();
        // Only a non-empty injected userId is written back. When the intent had no extras at all,
        // args2 stays null and the fragment is created with no arguments.
        if (!TextUtils.isEmpty(this.userId) && args2 != null) {
            args2.putString("arg_user_id", this.userId);
        }
        Objects.requireNonNull(AccountFragment.Companion);
        AppMethodBeat.i(45691);
        Fragment fm = new AccountFragment();
        fm.setArguments(args2);
        AppMethodBeat.o(45691);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // The fragment is added rather than replaced and is committed asynchronously, so it is not
        // attached yet when initView returns.
        ft.add(R.id.fragment_container, fm);
        ft.commit();
        SlideFrameLayout layout = (SlideFrameLayout) findViewById(R.id.fragment_container);
        AppMethodBeat.o(45315);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Opens a user's profile. The extras are read by ARouter injection (userId, source) and then
     * handed unchanged to AccountFragment as its arguments (arg_user_name, source).
     */
    public static void start(android.content.Context context, String userId, String userName, String source) {
        android.content.Intent intent = new android.content.Intent(context, AccountActivity.class);
        intent.putExtra("arg_user_id", userId);
        intent.putExtra(AccountFragment.USER_NAME_KEY, userName);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
}
