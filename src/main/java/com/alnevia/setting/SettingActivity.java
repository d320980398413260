/*
 * Hosts the settings screen as an activity routed under /app/my/setting. onCreate styles the
 * toolbar, places a new SettingsFragment in the activity_content container and keeps it in
 * settingFragment. onActivityResult uses that field to write a returned language tag into the
 * fragment's languagePref summary. onBackPressed either pops a back-stack entry or finishes the
 * activity.
 */
package com.alnevia.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.settings.ui.SettingsFragment;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;

import java.util.Objects;

@Route(path = "/app/my/setting")
public class SettingActivity extends BaseSwipeBackToolbarActivity {
    /**
     * Null until onCreate assigns it; while it is null, onActivityResult skips the summary update.
     */
    public SettingsFragment settingFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(32408);
        super.onCreate(savedInstanceState);
        AppMethodBeat.i(32411);
        setTitleRes(R.string.setting_info_title);
        setToolbarColor(R.color.toolbar_bg_color);
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setTitleColor(R.color.toolbar_title_color);
        AppMethodBeat.o(32411);
        AppMethodBeat.i(32414);
        // Runs whether or not savedInstanceState is null, so each onCreate builds a new
        // SettingsFragment; addToBackStack(null) makes the replace itself an unnamed back-stack
        // entry.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionHelper = fragmentManager.beginTransaction();
        fragmentTransactionHelper.replace(R.id.activity_content, this.settingFragment = new SettingsFragment());
        fragmentTransactionHelper.addToBackStack(null);
        fragmentTransactionHelper.commit();
        AppMethodBeat.o(32414);
        AppMethodBeat.o(32408);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(32429);
        // Reads the count from getFragmentManager(). At zero the activity finishes; otherwise
        // onStateNotSaved is called before the top entry is popped, and the activity stays open.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            onStateNotSaved();
            getFragmentManager().popBackStack();
        }
        AppMethodBeat.o(32429);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(32423);
        // Result of the language picker: pass the chosen language on to the settings screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && this.settingFragment != null) {
            // If the extra is missing, null is passed on to the
            // preference.
            String langTag = data.getStringExtra("selected_lang");
            SettingsFragment settingsFragment = this.settingFragment;
            Objects.requireNonNull(settingsFragment);
            AppMethodBeat.i(32444);
            settingsFragment.languagePref.setSummary(langTag);
            AppMethodBeat.o(32444);
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(32423);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change, with this activity, to AppMethodBeat after the superclass has
        // handled it.
        AppMethodBeat.at(this, hasFocus);
    }
}
