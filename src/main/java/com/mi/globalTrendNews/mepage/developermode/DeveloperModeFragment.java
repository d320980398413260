/*
 * Builds the developer settings list from an XML resource and reacts to changes in it. The
 * switches for sandbox domain, god mode and collage preview are saved by the preference framework
 * once onPreferenceChange accepts them. The static is…Enabled getters read those same keys from
 * the default shared preferences anywhere in the app. The A/B test groups are shown one per line
 * and written back comma-separated. The click rows restart the process, open an HTML share test
 * page or switch the account group.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.homepage.SplashActivity;

import shared.news.core.account.AbTestManager;
import shared.news.core.account.AccountGroupHelper;
import shared.news.core.common.PermissionUtils;
import shared.news.core.config.DevConfig;
import shared.news.core.video.WatchedVideoRecorder;

public class DeveloperModeFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.develop_mode_preferences);
        // Each findPreference result is used directly, so every key here must exist in the XML or
        // onCreate throws a NullPointerException.
        findPreference("use_sandbox_domain").setOnPreferenceChangeListener(this);
        findPreference("pref_key_dev_god_mode").setOnPreferenceChangeListener(this);
        findPreference("pref_key_dev_collage_preview").setOnPreferenceChangeListener(this);
        findPreference("pref_key_reboot").setOnPreferenceClickListener(this);
        findPreference("pref_key_test_url").setOnPreferenceClickListener(this);
        findPreference("pref_key_dev_account_group").setOnPreferenceClickListener(this);
        // The summary shows the group current at creation and is refreshed on each switch in
        // onPreferenceClick.
        findPreference("pref_key_dev_account_group").setSummary("Click to change account group(Current " + AccountGroupHelper.getCurrentGroup() + ")");
        EditTextPreference abtestGroupPreference = (EditTextPreference) findPreference("pref_key_abtest_group");
        // Stored groups are comma-separated; a null value is shown as empty text.
        String abtestGroup = AbTestManager.INSTANCE.getGroups();
        if (abtestGroup == null) {
            abtestGroup = "";
        } else {
            String target = ",";
            String replacement = "\n";
            boolean ignoreCase = false;
            int i = 4;
            // Passes a comma as target and a line break as replacement for display; a null result
            // also falls back to empty text.
            abtestGroup = PermissionUtils.replace(abtestGroup, target, replacement, ignoreCase, i);
            if (abtestGroup == null) {
                abtestGroup = "";
            }
        }
        abtestGroupPreference.setText(abtestGroup);
        abtestGroupPreference.setSummary(abtestGroup);
        abtestGroupPreference.setOnPreferenceChangeListener(this);
        // Editing is allowed only when DevConfig permits it; the text is shown either way.
        abtestGroupPreference.setEnabled(DevConfig.isAbTestEditable());
        // Shows how many watched videos are recorded when the screen is created; the number does
        // not update while the screen is open.
        findPreference("pref_key_watched_video_count")
                .setSummary(String.valueOf(WatchedVideoRecorder.watchedVideos.size()));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Returning true lets the framework save the new value under its key; false rejects the
        // change, and any key not listed here is rejected.
        String key = preference.getKey();
        if ("use_sandbox_domain".equals(key)) {
            return true;
        } else if ("pref_key_dev_god_mode".equals(key)) {
            return true;
        } else if ("pref_key_dev_collage_preview".equals(key)) {
            return true;
        } else if ("pref_key_sensors_debug".equals(key)) {
            return true;
        } else if ("pref_key_abtest_group".equals(key)) {
            // The edited text is stored comma-separated, with each line becoming one group.
            AbTestManager.INSTANCE.setGroups(((String) o).replace("\n", ","));
            // The summary keeps the multi-line form the user typed.
            preference.setSummary((String) o);
            return true;
        }
        return false;
    }

    /**
     * Reads the saved switch from the default shared preferences and returns false if it was never
     * set; the three getters below work the same way.
     */
    public static boolean isGodModeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(NewsApplication.appContext).getBoolean(
                "pref_key_dev_god_mode", false);
    }

    public static boolean isCollagePreviewEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(NewsApplication.appContext).getBoolean(
                "pref_key_dev_collage_preview", false);
    }

    public static boolean isSandboxDomainEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(NewsApplication.appContext).getBoolean(
                "use_sandbox_domain", false);
    }

    public static boolean isSensorsDebugEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(NewsApplication.appContext).getBoolean(
                "pref_key_sensors_debug", false);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Starts the splash screen in a fresh, cleared task and then kills this process, so the
        // app comes back up in a new process.
        if (TextUtils.equals(preference.getKey(), "pref_key_reboot")) {
            Intent i = new Intent(NewsApplication.appContext, SplashActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NewsApplication.appContext.startActivity(i);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (TextUtils.equals(preference.getKey(), "pref_key_test_url")) {
            // A fixed HTML page with a button that calls showBaseShare on the page's share object;
            // the helper opens it with a title and a tag.
            String url = "<p><center><button onclick=\"window.share.showBaseShare('urlShareTest', 'https://api.videoportal.example/_portal/link/v1/index/fdc6cc7b/0/IN/en/20180918')\"><font size=\"7\">\u70b9\u51fb</font></button></center></p>";
            PermissionUtils.openHtmlPage(url, "Url Share Test", "developUrlTest");
        } else if (TextUtils.equals(preference.getKey(), "pref_key_dev_account_group")) {
            // Switches the group, then rewrites the summary so it names the new one.
            AccountGroupHelper.switchGroup();
            preference.setSummary("Click to change account group(Current " + AccountGroupHelper.getCurrentGroup() + ")");
        }
        // Every click is reported as handled, including keys not matched above.
        return true;
    }
}
