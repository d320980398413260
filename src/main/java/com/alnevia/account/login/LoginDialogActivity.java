/*
 * Hosts the login dialog. On first creation it builds a LoginDialogFragment from the launching
 * intent's extras and shows it. It forwards activity results to AccountManager2 and clears that
 * manager's login listener when destroyed.
 */
package com.alnevia.account.login;

import android.content.Intent;
import android.os.Bundle;

import com.alnevia.BaseActivity;

import app.account.AccountManager2;

public class LoginDialogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity returns here without building a new dialog, so only a fresh launch
        // creates one.
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        LoginDialogFragment dialog = new LoginDialogFragment();
        if (intent != null) {
            dialog.setArguments(intent.getExtras());
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AccountManager2.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AccountManager2.getInstance().loginListener = null;
    }
}
