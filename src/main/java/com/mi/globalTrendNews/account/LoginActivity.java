/*
 * Hosts the login dialog with transition animations turned off. It reads source and login_tips
 * from the launching intent, passes them to a new LoginFragment as arguments and shows it on first
 * creation. Activity results go to AccountManager2, and on destroy the manager's loginListener is
 * cleared and the app's SdkConfig releases this activity.
 */
package com.mi.globalTrendNews.account;

import android.content.Intent;
import android.os.Bundle;

import com.mi.globalTrendNews.BaseActivity;
import com.mi.globalTrendNews.NewsApplication;

import app.account.AccountManager2;
import app.platform.sdk.SdkConfig;

public class LoginActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super so the account manager receives results of flows started from
        // this activity.
        AccountManager2.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        String source = "";
        String loginTips = "";
        if (null != getIntent()) {
            source = getIntent().getStringExtra("source");
            loginTips = getIntent().getStringExtra("login_tips");
        }

        LoginFragment fragment = new LoginFragment();

        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("login_tips", loginTips);
        fragment.setArguments(bundle);

        // On recreation the fragment manager restores the earlier dialog, so showing the new
        // fragment again would put a second copy on screen.
        if (savedInstanceState == null) {
            fragment.showIn(getSupportFragmentManager());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager2.getInstance().loginListener = null;
        SdkConfig sdkConfig = ((NewsApplication) NewsApplication.instance.getApplicationContext()).sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.release(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }
}
