/*
 * Hosts the sign-in dialog with no open or close animation. It copies the source, login tips and
 * followed user name from its launching intent into a LoginFragment's arguments and shows that
 * dialog. Activity results reaching this screen go to AccountManager2 first. When the screen is
 * destroyed, the manager's login listener field is cleared.
 */
package com.alnevia.account;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;

import app.account.AccountManager2;

public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(104280);
        super.onCreate(savedInstanceState);
        // Zero for both resources turns off the transition, so the screen appears under the dialog
        // without sliding in; onPause does the same on the way out.
        overridePendingTransition(0, 0);

        Intent intent = getIntent();
        LoginFragment loginFragment = new LoginFragment();
        // Without an intent, the fragment gets no arguments and keeps its empty-string defaults.
        if (intent != null) {
            String source = intent.getStringExtra("source");
            String loginTips = intent.getStringExtra("login_tips");
            String followUserName = intent.getStringExtra("follow_user_name");
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("login_tips", loginTips);
            bundle.putString("follow_user_name", followUserName);
            loginFragment.setArguments(bundle);
        }
        // After a recreation the fragment manager restores the earlier dialog itself, so a second
        // one is shown only on first creation; the fragment built above is then simply dropped.
        if (savedInstanceState == null) {
            loginFragment.show(getSupportFragmentManager());
        }
        AppMethodBeat.o(104280);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(104285);
        super.onPause();
        overridePendingTransition(0, 0);
        AppMethodBeat.o(104285);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(104296);
        super.onDestroy();
        AccountManager2.getInstance().loginListener = null;
        AppMethodBeat.o(104296);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(104292);
        // The manager sees the result before the base class, so sign-in flows started from this
        // activity get their answer here.
        AccountManager2.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(104292);
    }
}
