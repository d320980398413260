/*
 * Hosts the settings screen: onCreate styles the toolbar and places a new SettingFragment in
 * R.id.activity_content, and reloadSettings swaps that fragment for a fresh one. The
 * settingChanged flag is shared by reloadSettings, onActivityResult and onBackPressed. It becomes
 * a RESULT_OK result only when onBackPressed finishes the activity with an empty back stack.
 */
package com.mi.globalTrendNews.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.m.a.C;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;

import d.o.a.F.SettingFragment;

public class SettingActivity extends BaseSwipeBackToolbarActivity {

    /**
     * Set by reloadSettings or by an OK result for request code 1. onBackPressed reads it and
     * clears it, so the caller sees RESULT_OK at most once per change.
     */
    public boolean settingChanged = false;
    /**
     * Holds the fragment from the latest addSettingFragment call; reloadSettings needs it to still
     * point at the previous fragment when its own transaction runs.
     */
    public Fragment settingFragment;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        setTitleResource(R.string.setting_info_title);
        setToolbarColor(R.color.toolbar_bg_color);
        setBackNavigationEnabled(true);
        applyStatusBarStyle(true);
        setTitleColor(R.color.toolbar_title_color);
        addSettingFragment();
    }

    public final void addSettingFragment() {
        C f = getSupportFragmentManager().a();
        settingFragment = new SettingFragment();
        f.b(R.id.activity_content, settingFragment);
        // add the transaction to the back stack without a name
        if (!f.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        f.h = true;
        f.j = null;
        f.b();
    }

    public void reloadSettings() {
        settingChanged = true;
        setTitleResource(R.string.setting_info_title);
        C f = getSupportFragmentManager().a();
        // The old fragment is passed here before addSettingFragment overwrites settingFragment;
        // reversing the order would hand the new fragment to this call instead.
        f.d(settingFragment);
        f.b();
        addSettingFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK marks a change and leaves through onBackPressed; super is
        // still called for every result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            settingChanged = true;
            onBackPressed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            if (settingChanged) {
                setResult(RESULT_OK);
                settingChanged = false;
            }
            finish();
        } else {
            onStateNotSaved();
            getFragmentManager().popBackStack();
        }
    }
}
