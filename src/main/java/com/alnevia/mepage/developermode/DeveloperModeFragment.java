/*
 * Builds a developer settings screen from a preference XML, finds each preference by key and fills
 * its summary from app state such as the account group, the zili preview mode, the A/B test
 * groups, the forced tests, the event group and the watched video count. The fragment handles both
 * clicks and value changes itself, and each handler switches on the preference key, writes the new
 * state to its store, then refreshes that row's summary. The Companion reads the same boolean keys
 * for other code to check. Setup also subscribes to a DeveloperInfoSource stream bound to the
 * fragment lifecycle, and onDestroy disposes that subscription. onResume re-reads the forced test
 * list, which the A/B screen reached from a click can change.
 */
package com.alnevia.mepage.developermode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.funnypuri.client.R;
import com.alnevia.NewsApplication;
import com.alnevia.abtest.AbTestManager;
import com.alnevia.abtest.AccountGroupManager;
import com.alnevia.analytics.Analytics;
import com.alnevia.app.AbTestSettings;
import com.alnevia.developer.tools.AbForceOpenStore;
import com.alnevia.developer.tools.DeveloperInfoConsumer;
import com.alnevia.developer.tools.DeveloperInfoSource;
import com.alnevia.developer.tools.NumberInputBinder;
import com.alnevia.device.DeviceIdHelper;
import com.alnevia.homepage.SplashActivity;
import com.alnevia.playback.WatchedVideoRecorder;
import com.alnevia.setting.ZiliPreference;
import com.alnevia.utils.EventGroupHelper;
import com.alnevia.utils.EventGroupStore;
import com.alnevia.utils.ToastUtils;

import e.o.b.c.d3.m0_2;
import e.w.a.o;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import z.a.k;
import z.a.x.b;

public final class DeveloperModeFragment extends PreferenceFragmentCompat implements Preference.c, Preference.b {
    /**
     * Shared instance, so callers can read the developer switches without a fragment.
     */
    public static final Companion companion = new Companion();
    /**
     * Subscription made at the end of setup; it is kept so onDestroy can dispose it.
     */
    public b disposable;
    /**
     * Each preference field stays null until setup assigns it, and every later use checks for null
     * first.
     */
    public CheckBoxPreference sandboxDomainPref;
    public CheckBoxPreference godModePref;
    public CheckBoxPreference collagePreviewPref;
    public CheckBoxPreference bossModePref;
    public Preference accountGroupPref;
    public EditTextPreference abTestGroupPref;
    public Preference abTestForceOpenPref;
    public EditTextPreference eventGroupPref;
    public CheckBoxPreference useNewIdPref;
    public Preference watchedVideoCountPref;
    public ZiliPreference ziliPreviewPref;
    public RebootPreference rebootPref;
    /**
     * Only ever cleared here; clearFindViewByIdCache runs from onDestroyView.
     */
    public HashMap viewCache;

    /** Reads the developer switches from the default shared preferences. */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Each reader returns the stored boolean for one key, or false if it was never written;
         * for example, isBossModeEnabled reads "boss_mode", the key of bossModePref, so it
         * reflects whatever the checkbox last stored.
         */
        public final boolean isAdEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_ad_enable", false);
        }

        public final boolean isAppLogEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("app_log_enable", false);
        }

        public final boolean isCollagePreviewEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_dev_collage_preview", false);
        }

        public final boolean isDnsLogEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_dns_log", false);
        }

        public final boolean isGodModeEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_dev_god_mode", false);
        }

        public final boolean isNoRestrictTagEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_no_restrict_tag", false);
        }

        public final boolean isBossModeEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("boss_mode", false);
        }

        public final boolean isSandboxDomainEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("use_sandbox_domain", false);
        }

        public final boolean isSensorsDebugEnabled() {
            return u.r.e_2.a(NewsApplication.Companion.getContext()).getBoolean("pref_key_sensors_debug", false);
        }
    }

    /**
     * Does nothing if the cache was never created.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A missing or empty stored value is shown as "follow the server", so the row summary is one
     * of "follow the server", "force open" or "force close".
     */
    public final String getZiliPreviewMode() {
        String mode = Analytics.getString("pref_god_zili_preview", "");
        if (TextUtils.isEmpty(mode)) {
            mode = "follow the server";
        }
        return mode;
    }

    /**
     * Setup first inflates the XML, then looks up every preference by key, and only then registers
     * listeners and writes summaries. Action rows (reboot, account group, zili preview, forced
     * tests) get the fragment as click handler. Checkboxes and text fields get it as change
     * handler.
     */
    @Override // androidx.preference.PreferenceFragmentCompat
    public void a(Bundle bundle, String str) {
        k(R.xml.develop_mode_preferences);
        this.bossModePref = (CheckBoxPreference) a("boss_mode");
        this.sandboxDomainPref = (CheckBoxPreference) a("use_sandbox_domain");
        this.godModePref = (CheckBoxPreference) a("pref_key_dev_god_mode");
        this.collagePreviewPref = (CheckBoxPreference) a("pref_key_dev_collage_preview");
        this.rebootPref = (RebootPreference) a("pref_key_reboot");
        this.accountGroupPref = a("pref_key_dev_account_group");
        this.ziliPreviewPref = (ZiliPreference) a("pref_key_zili_preview");
        this.useNewIdPref = (CheckBoxPreference) a("use_new_id");
        this.abTestGroupPref = (EditTextPreference) a("pref_key_abtest_group");
        this.abTestForceOpenPref = a("pref_key_abtest_force_open");
        this.eventGroupPref = (EditTextPreference) a("pref_key_event_group");
        this.watchedVideoCountPref = a("pref_key_watched_video_count");
        Preference preference = this.useNewIdPref;
        if (preference != null) {
            preference.a((Preference.b) this);
        }
        Preference preference2 = this.ziliPreviewPref;
        if (preference2 != null) {
            preference2.a((Preference.c) this);
        }
        Preference preference3 = this.bossModePref;
        if (preference3 != null) {
            preference3.a((Preference.b) this);
        }
        Preference preference4 = this.sandboxDomainPref;
        if (preference4 != null) {
            preference4.a((Preference.b) this);
        }
        Preference preference5 = this.godModePref;
        if (preference5 != null) {
            preference5.a((Preference.b) this);
        }
        Preference collagePreference = this.collagePreviewPref;
        if (collagePreference != null) {
            collagePreference.a((Preference.b) this);
        }
        Preference preference6 = this.rebootPref;
        if (preference6 != null) {
            preference6.a((Preference.c) this);
        }
        Preference preference7 = this.accountGroupPref;
        if (preference7 != null) {
            preference7.a((Preference.c) this);
        }
        Preference preference8 = this.abTestGroupPref;
        if (preference8 != null) {
            preference8.a((Preference.b) this);
        }
        Preference preference9 = this.abTestForceOpenPref;
        if (preference9 != null) {
            preference9.a((Preference.c) this);
        }
        Preference preference10 = this.eventGroupPref;
        if (preference10 != null) {
            preference10.a((Preference.b) this);
        }
        // The event group editor also gets NumberInputBinder, which is bound to its input.
        EditTextPreference editTextPreference = this.eventGroupPref;
        if (editTextPreference != null) {
            editTextPreference.a(NumberInputBinder.INSTANCE);
        }
        Preference preference11 = this.accountGroupPref;
        if (preference11 != null) {
            preference11.a((CharSequence) AccountGroupManager.getAccountGroup());
        }
        Preference preference12 = this.ziliPreviewPref;
        if (preference12 != null) {
            preference12.a((CharSequence) getZiliPreviewMode());
        }
        // A/B groups are stored comma separated; for example, "b,a" is split into [b, a], sorted
        // into [a, b] and joined as "a\nb".
        EditTextPreference editTextPreference2 = this.abTestGroupPref;
        if (editTextPreference2 != null) {
            String groupsValue = AbTestManager.Companion.getGroups();
            String groupsText = "";
            if (groupsValue != null) {
                // Comma separated groups are shown sorted, one per line
                List groups = d0.b0.e_2.a(groupsValue, new String[]{","}, false, 0, 6);
                List sortedGroups = d0.s.f.d(groups);
                groupsText = d0.s.f.a(sortedGroups, "\n", null, null, 0, null, null, 62);
            }
            // The same text fills the editor and the summary, and the change handler turns its
            // newlines back into commas.
            editTextPreference2.d(groupsText);
            editTextPreference2.a((CharSequence) groupsText);
            // This row is visible only when AbTestSettings.isVisible() is true, as are the forced
            // test and event group rows.
            editTextPreference2.f(AbTestSettings.isVisible());
            editTextPreference2.g(false);
        }
        Preference preference13 = this.abTestForceOpenPref;
        if (preference13 != null) {
            // Only the names of the forced tests are shown, one per line; their values are not.
            preference13.a((CharSequence) d0.s.f.a(AbForceOpenStore.getForcedTests().keySet(), "\n", null, null, 0, null, null, 62));
        }
        Preference preference14 = this.abTestForceOpenPref;
        if (preference14 != null) {
            preference14.f(AbTestSettings.isVisible());
        }
        EditTextPreference editTextPreference3 = this.eventGroupPref;
        if (editTextPreference3 != null) {
            // The editor starts from the current event group as text, so editing begins from the
            // live value.
            editTextPreference3.d(String.valueOf(EventGroupHelper.getEventGroup()));
        }
        Preference preference15 = this.eventGroupPref;
        if (preference15 != null) {
            // For event group 3 this shows "current is 3 ,limit is 10"; the 10 is a fixed number,
            // not read from anywhere.
            preference15.a((CharSequence) String.format("current is %d ,limit is %d", Arrays.copyOf(new Object[]{EventGroupHelper.getEventGroup(), 10}, 2)));
        }
        Preference preference16 = this.eventGroupPref;
        if (preference16 != null) {
            preference16.f(AbTestSettings.isVisible());
        }
        Preference preference17 = this.eventGroupPref;
        if (preference17 != null) {
            preference17.g(false);
        }
        Preference preference18 = this.watchedVideoCountPref;
        if (preference18 != null) {
            // The summary is just the size of the recorded watched videos collection.
            preference18.a((CharSequence) String.valueOf(WatchedVideoRecorder.watchedVideos.size()));
        }
        // The stream from DeveloperInfoSource is scheduled and then bound to a scope built from
        // the fragment lifecycle. DeveloperInfoConsumer is handed this fragment to receive the
        // values.
        k<Double> observable = k.a(DeveloperInfoSource.INSTANCE).b(z.a.c0.b.b()).a(z.a.w.a.a_2.a());
        e.w.a.r.b.b scopeProvider = e.w.a.r.b.b.a(getLifecycle());
        o subscribeProxy = (o) observable.a(m0_2.a(scopeProvider));
        // The handle is kept in disposable for onDestroy.
        this.disposable = subscribeProxy.a(new DeveloperInfoConsumer(this));
    }

    @Override // androidx.preference.Preference.c
    public boolean a(Preference preference) {
        String key = preference.i();
        if (key != null) {
            switch (key) {
                case "pref_key_dev_account_group":
                    // The group is switched first and then read back, so the summary shows the new
                    // group.
                    AccountGroupManager.switchAccountGroup();
                    preference.a((CharSequence) AccountGroupManager.getAccountGroup());
                    break;
                case "pref_key_abtest_force_open":
                    // This opens the route "/app/setting/ab"; the forced test summary is refreshed
                    // in onResume when the user comes back.
                    e.e.a.a.d.a_2.a().a("/app/setting/ab").navigation();
                    break;
                case "pref_key_zili_preview": {
                    // Cycles: follow the server -> force open -> force close -> follow the server
                    String a2 = Analytics.getString("pref_god_zili_preview", "");
                    String str = "";
                    if (a2 != null) {
                        // The hash switch is paired with equals checks, so only an exact "force
                        // open" or "" changes the result. Any other stored value, "force close"
                        // included, leaves str empty, which means follow the server. For example,
                        // "force open" becomes "force close" and the summary then reads "force
                        // close".
                        int hashCode = a2.hashCode();
                        if (hashCode == -1935974269) {
                            a2.equals("force close");
                        } else if (hashCode != 0) {
                            if (hashCode == 76457567 && a2.equals("force open")) {
                                str = "force close";
                            }
                        } else if (a2.equals("")) {
                            str = "force open";
                        }
                    }
                    Analytics.putString("pref_god_zili_preview", str);
                    preference.a((CharSequence) getZiliPreviewMode());
                    break;
                }
                case "pref_key_reboot": {
                    // The restart starts SplashActivity from the application context with
                    // FLAG_ACTIVITY_CLEAR_TASK (32768) and FLAG_ACTIVITY_NEW_TASK (268435456). The
                    // new task is needed because the context is not an activity, and clearing
                    // removes the old stack. The activity is started before the process kills
                    // itself, so the app comes back fresh.
                    Intent intent = new Intent(NewsApplication.Companion.getContext(), SplashActivity.class);
                    intent.addFlags(32768);
                    intent.addFlags(268435456);
                    NewsApplication.Companion.getContext().startActivity(intent);
                    Process.killProcess(Process.myPid());
                    break;
                }
                default:
                    break;
            }
        }
        return true;
    }

    @Override // androidx.preference.Preference.b
    public boolean a(Preference preference, Object obj) {
        String key = preference.i();
        if (key == null) {
            return false;
        }
        switch (key) {
            // These switches need no extra work; the new value is accepted as it is and is read
            // later through the Companion.
            case "app_log_enable":
            case "boss_mode":
            case "pref_key_dev_collage_preview":
            case "pref_key_dev_god_mode":
            case "pref_key_no_restrict_tag":
            case "use_sandbox_domain":
                return true;
            case "pref_key_ad_enable":
            case "pref_key_dns_log":
            case "pref_key_sensors_debug":
                // The Companion reads these keys too, but no field or listener is set up for them
                // in setup.
                return true;
            case "pref_key_abtest_group":
                // The new value arrives as the edited text, one group per line. It is stored
                // comma separated, as getGroups reads it, and echoed as the summary.
                AbTestManager.Companion.setGroups(((String) obj).replace("\n", ","));
                preference.a((CharSequence) obj);
                return true;
            case "pref_key_event_group": {
                String str = (String) obj;
                // Trims characters up to ' ' from both ends
                int length = str.length() - 1;
                boolean startFound = false;
                int i = 0;
                // The loop moves i forward past leading characters up to ' ' and then moves length
                // back past trailing ones. For example, "  12 " ends with i=2 and length=3, giving
                // "12".
                while (i <= length) {
                    boolean isSpace = str.charAt(!startFound ? i : length) <= ' ';
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    } else {
                        if (!isSpace) {
                            break;
                        }
                        length--;
                    }
                }
                String obj2 = str.subSequence(i, length + 1).toString();
                // Blank input becomes "0" so parseInt gets a number, and clearing the field resets
                // the group to 0.
                if (obj2.length() == 0) {
                    obj2 = "0";
                }
                // The parsed value is assigned to EventGroupHelper.eventGroup and saved through
                // EventGroupStore in one step, so both hold the same number before the summary
                // reads it back.
                EventGroupStore.save(EventGroupHelper.eventGroup = Integer.parseInt(obj2));
                preference.a((CharSequence) String.format("current is %d ,limit is %d", Arrays.copyOf(new Object[]{EventGroupHelper.getEventGroup(), 10}, 2)));
                return true;
            }
            case "use_new_id": {
                // Turning the switch on needs a stored "pref_gaid". Without one, a toast is shown
                // and false is returned before anything is written. With one, a fresh suffix from
                // DeviceIdHelper is stored. Turning the switch off stores an empty suffix.
                String idEnd = "";
                if ((Boolean) obj) {
                    if (TextUtils.isEmpty(Analytics.getString("pref_gaid", ""))) {
                        ToastUtils.show("error! gaid is null");
                        return false;
                    }
                    idEnd = DeviceIdHelper.createIdSuffix();
                }
                Analytics.putString("pref_god_gaid_end", idEnd);
                return true;
            }
            default:
                return false;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // The subscription from setup is disposed only if it exists and its own check on it
        // returns false.
        b bVar = this.disposable;
        if (bVar != null && !bVar.a()) {
            bVar.dispose();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared with the view, while the subscription lives until onDestroy.
        clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The forced test list is re-read because the A/B screen opened from the click handler may
        // have changed it while this fragment was paused.
        Preference preference = this.abTestForceOpenPref;
        if (preference != null) {
            preference.a((CharSequence) d0.s.f.a(AbForceOpenStore.getForcedTests().keySet(), "\n", null, null, 0, null, null, 62));
        }
    }
}
