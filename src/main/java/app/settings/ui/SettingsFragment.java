/*
 * Builds the app's settings screen from an XML preference resource and reacts to taps on its
 * entries. onCreatePreferences looks up each entry by key and applies remote theme colors. It then
 * fills the summaries: the blacklist count from the launching intent, the saved content languages,
 * and any newer version. It hides account-only entries when no one is logged in and registers this
 * fragment as the click and change listener. onPreferenceClick sends each key to a route, an
 * external app, a mail client or a dialog, then reports the click through SettingsTracker. The
 * feedback entry shares the userIpDialog field with ClearDialogListener, which nulls it on
 * dismiss, and each AppMethodBeat.i is closed by an AppMethodBeat.o with the same id on every
 * path.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.LogoutFragment;
import com.alnevia.setting.ZiliCheckBoxPreference;
import com.alnevia.setting.ZiliNormalPreference;
import com.alnevia.setting.ZiliPreference;

import app.util2.CommonUtils;
import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import app.glide.CrashReporter;
import app.language.FeedLanguageHelper;
import app.language.LanguageManager;
import app.message.model.VideoLangItem;
import app.cloudconfig.CloudConfigManager;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.status.LanguageSettings;
import app.util.UrlUtils;
import app.ui.widget.ButtonStyler;
import app.trace.util.TraceHelper;
import app.download.task.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import miui.common.log.LogRecorder;

/**
 * Serves as both listener types for its own preferences; every preference field stays null until
 * onCreatePreferences has run.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public ZiliCheckBoxPreference autoPlayNextPref;
    public ZiliPreference blacklistPref;
    public ZiliPreference businessPref;
    public ZiliPreference cacheManagePref;
    public ZiliPreference feedbackPref;
    public ZiliPreference notificationPref;
    /**
     * Root screen that owns the logout and blacklist entries; both are removed from it when no
     * account is logged in.
     */
    public PreferenceScreen preferenceScreen;
    public ZiliPreference privacyPref;
    /**
     * Feedback question dialog, rebuilt on each feedback tap and set back to null by
     * ClearDialogListener when it is dismissed.
     */
    public AlertDialog userIpDialog;
    /**
     * Each key below is passed to findPreference, so it must equal the key in R.xml.zili_settings,
     * or the lookup returns null.
     */
    public static final String CATEGORY_KEY = "preference_screen";
    private static final String BUTTON_NOTIFICATIONS = "btn_notification";
    private static final String BUTTON_BLACKLIST = "btn_blacklist";
    public static final String BUTTON_AUTO_PLAY_NEXT = "auto_play_next";
    public static final String BUTTON_CHANGE_LANGUAGE = "change_language";
    private static final String CONTACT_BY_FB = "contact_facebook";
    private static final String CONTACT_BY_INS = "contact_ins";
    private static final String CONTACT_BY_FEEDBACK = "btn_feedback";
    private static final String CONTENT_STANDARD = "btn_content_standard";
    private static final String BUTTON_CACHE = "btn_cache_manage";
    private static final String BUTTON_PRIVACY = "btn_privacy";
    private static final String BUTTON_BUSINESS = "btn_business";
    private static final String BUTTON_ABOUT = "btn_about";
    private static final String BUTTON_LOGOUT = "btn_logout";
    /**
     * About-entry summary, set only when CommonUtils.hasNewVersion() is true; otherwise it stays
     * null and is passed to the about page unchanged.
     */
    public String versionName = null;
    /**
     * Value of the launching intent's blacklistCount extra, 0 when the extra is absent; it is also
     * shown as the blacklist summary.
     */
    public int blacklistCount = 0;
    public ZiliPreference languagePref = null;
    public ZiliPreference instagramPref = null;
    public ZiliPreference contentStandardPref = null;
    public ZiliPreference aboutPref = null;
    public ZiliPreference facebookPref = null;
    public ZiliNormalPreference logoutPref = null;

    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(Bundle bundle, String str) {
        AppMethodBeat.i(22134);
        // The preference tree must be inflated first, because every findPreference call below
        // searches it.
        addPreferencesFromResource(R.xml.zili_settings);
        AppMethodBeat.i(22145);
        // Each cast assumes the XML declares that key with the matching preference class; a
        // different class makes the cast throw ClassCastException.
        this.preferenceScreen = (PreferenceScreen) findPreference(CATEGORY_KEY);
        this.notificationPref = (ZiliPreference) findPreference(BUTTON_NOTIFICATIONS);
        this.blacklistPref = (ZiliPreference) findPreference(BUTTON_BLACKLIST);
        this.autoPlayNextPref = (ZiliCheckBoxPreference) findPreference(BUTTON_AUTO_PLAY_NEXT);
        this.languagePref = (ZiliPreference) findPreference(BUTTON_CHANGE_LANGUAGE);
        this.facebookPref = (ZiliPreference) findPreference(CONTACT_BY_FB);
        this.instagramPref = (ZiliPreference) findPreference(CONTACT_BY_INS);
        this.feedbackPref = (ZiliPreference) findPreference(CONTACT_BY_FEEDBACK);
        this.contentStandardPref = (ZiliPreference) findPreference(CONTENT_STANDARD);
        this.cacheManagePref = (ZiliPreference) findPreference(BUTTON_CACHE);
        this.privacyPref = (ZiliPreference) findPreference(BUTTON_PRIVACY);
        this.businessPref = (ZiliPreference) findPreference(BUTTON_BUSINESS);
        this.aboutPref = (ZiliPreference) findPreference(BUTTON_ABOUT);
        this.logoutPref = (ZiliNormalPreference) findPreference(BUTTON_LOGOUT);
        AppMethodBeat.i(43265);
        // Remote config decides whether the custom primary style applies; only then does the
        // auto-play slider take the remote primary color and the logout title get a fixed color.
        boolean customTheme = ButtonStyler.isCustomStyle(RemoteConfig.getConfigState().getPrimaryMode());
        AppMethodBeat.o(43265);
        if (customTheme) {
            ZiliCheckBoxPreference ziliCheckBoxPreference = this.autoPlayNextPref;
            AppMethodBeat.i(43378);
            String colorHex = RemoteConfig.getConfigState().getPrimaryColor();
            AppMethodBeat.o(43378);
            // Color.parseColor expects a hex form such as #RRGGBB or #AARRGGBB, or a supported
            // color name; other strings throw IllegalArgumentException.
            int parseColor = Color.parseColor(colorHex);
            AppMethodBeat.i(30356);
            ziliCheckBoxPreference.sliderColor = parseColor;
            AppMethodBeat.o(30356);
            ZiliNormalPreference ziliNormalPreference = this.logoutPref;
            AppMethodBeat.i(30361);
            ziliNormalPreference.titleColor = -16777216;
            AppMethodBeat.o(30361);
        }
        AppMethodBeat.o(22145);
        AppMethodBeat.i(22150);
        AppMethodBeat.i(22153);
        Activity activity = getActivity();
        // The blacklist summary is filled only while the host activity is alive and has an intent;
        // otherwise blacklistCount keeps 0 and the summary stays as inflated. Both branches close
        // the trace section opened just above.
        if (activity != null && !activity.isFinishing()) {
            if (activity.getIntent() != null) {
                // An extra of 7 gives blacklistCount 7 and the summary "7"; a missing extra gives
                // 0 and "0".
                int intExtra = activity.getIntent().getIntExtra("blacklistCount", 0);
                this.blacklistCount = intExtra;
                this.blacklistPref.setSummary(String.valueOf(intExtra));
            }
            AppMethodBeat.o(22153);
        } else {
            AppMethodBeat.o(22153);
        }
        // A value the user has saved takes priority; with no saved choice the cloud default
        // decides, so a cloud value of true shows the box checked.
        this.autoPlayNextPref.setChecked(LanguageSettings.getInstance().hasAutoPlayNextSetting()
                ? LanguageSettings.getInstance().isAutoPlayNext() : CloudConfigManager.isAutoPlayNext());
        AppMethodBeat.i(22162);
        ZiliPreference languagePref = this.languagePref;
        languagePref.gravity = Gravity.RIGHT;
        FeedLanguageHelper feedLanguageHelper = FeedLanguageHelper.INSTANCE;
        AppMethodBeat.i(46095);
        // The summary is built by matching each saved language code against the known languages by
        // key and keeping the name of the first match.
        List<VideoLangItem> languageList = LanguageManager.getInstance().getLanguages();
        String savedLanguages = LanguageSettings.getLanguageList();
        List<String> languageCodes = feedLanguageHelper.splitLanguages(savedLanguages);
        // Display names of the saved languages, in the saved order
        ArrayList languageNames = new ArrayList<>();
        // Example: saved codes [hi, en] with known items en→English and hi→Hindi give [Hindi,
        // English], in saved order. A code with no known item adds nothing, and a repeated code
        // adds its name twice.
        int size = languageCodes.size();
        for (int i = 0; i < size; i++) {
            int itemCount = languageList.size();
            for (int j = 0; j < itemCount; j++) {
                VideoLangItem item = languageList.get(j);
                String code = item.key;
                String name = item.name;
                if (TextUtils.equals(code, languageCodes.get(i))) {
                    languageNames.add(name);
                    break;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        int nameCount = languageNames.size();
        // Puts a newline between each pair of names and none after the last, so [Hindi, English]
        // becomes "Hindi\nEnglish" and an empty list gives an empty summary.
        for (int i = 0; i < nameCount; i++) {
            builder.append((String) languageNames.get(i));
            if (i < nameCount - 1) {
                builder.append("\n");
            }
        }
        String languageSummary = builder.toString();
        AppMethodBeat.o(46095);
        languagePref.setSummary(languageSummary);
        AppMethodBeat.o(22162);
        AppMethodBeat.i(22157);
        // Without a host activity the about summary is skipped, since getResources needs the
        // fragment to be attached.
        if (getActivity() == null) {
            AppMethodBeat.o(22157);
        } else {
            // When a newer version exists, the about entry shows the app name, " V" and the stored
            // newest version name: stored 3.4.0 gives "<app name> V3.4.0", and a missing stored
            // name yields " Vnull" through string concatenation.
            if (CommonUtils.hasNewVersion()) {
                String string = getResources().getString(R.string.application_name);
                AppMethodBeat.i(25121);
                String string2 = KvPrefs.getString("newest_version_name", null);
                AppMethodBeat.o(25121);
                String str2 = string + " V" + string2;
                this.aboutPref.setSummary(str2);
                ZiliPreference aboutPref = this.aboutPref;
                AppMethodBeat.i(22158);
                // The red-dot flag is set first; the drawable is attached right away only if the
                // summary view already exists.
                aboutPref.showRedDot = true;
                if (aboutPref.summaryView != null) {
                    Drawable drawable = aboutPref.createRedDotDrawable();
                    aboutPref.summaryView.setCompoundDrawablesRelative(null, null, drawable, null);
                }
                AppMethodBeat.o(22158);
                this.versionName = str2;
            }
            AppMethodBeat.o(22157);
        }
        // Logged-out users lose the logout and blacklist entries; their click listeners are still
        // set below, but the entries are no longer on the screen.
        if (!AccountManager2.INSTANCE.isLoggedIn()) {
            this.preferenceScreen.removePreference(this.logoutPref);
            this.preferenceScreen.removePreference(this.blacklistPref);
        }
        AppMethodBeat.o(22150);
        AppMethodBeat.i(22171);
        // Every tappable entry routes to onPreferenceClick. Only the auto-play checkbox gets the
        // change listener, which is why onPreferenceChange checks for just that key.
        this.notificationPref.setOnPreferenceClickListener(this);
        this.blacklistPref.setOnPreferenceClickListener(this);
        this.languagePref.setOnPreferenceClickListener(this);
        this.facebookPref.setOnPreferenceClickListener(this);
        this.instagramPref.setOnPreferenceClickListener(this);
        this.feedbackPref.setOnPreferenceClickListener(this);
        this.contentStandardPref.setOnPreferenceClickListener(this);
        this.cacheManagePref.setOnPreferenceClickListener(this);
        this.privacyPref.setOnPreferenceClickListener(this);
        this.businessPref.setOnPreferenceClickListener(this);
        this.aboutPref.setOnPreferenceClickListener(this);
        this.logoutPref.setOnPreferenceClickListener(this);
        this.autoPlayNextPref.setOnPreferenceChangeListener(this);
        AppMethodBeat.o(22171);
        AppMethodBeat.o(22134);
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        AppMethodBeat.i(22194);
        String key = preference.getKey();
        if (key.equals(BUTTON_AUTO_PLAY_NEXT)) {
            LanguageSettings newsSettings = LanguageSettings.getInstance();
            // A checkbox preference delivers its new state as a Boolean, so this cast unboxes it.
            boolean booleanValue = (Boolean) obj;
            AppMethodBeat.i(25452);
            newsSettings.prefs.putBoolean("pref_setting_auto_play_next", booleanValue);
            AppMethodBeat.o(25452);
        }
        AppMethodBeat.o(22194);
        return true;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        AppMethodBeat.i(22175);
        String key = preference.getKey();
        switch (key) {
            case CONTENT_STANDARD:
                AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/guide", ""), "", true, true);
                SettingsTracker.trackClick("community_guidelines");
                break;
            case CONTACT_BY_FB: {
                AppMethodBeat.i(22187);
                Context context = getContext();
                AppMethodBeat.i(27345);
                try {
                    AppMethodBeat.i(27355);
                    // Picks the Facebook deep link by the installed app's version code; the
                    // existing comment explains the branch at or above the threshold.
                    PackageManager packageManager = context.getPackageManager();
                    String pageUrl;
                    try {
                        // Newer Facebook apps open the page through the faceweb modal
                        if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                            pageUrl = "fb://facewebmodal/f?href=https://www.facebook.com/example-video-page";
                        } else {
                            pageUrl = "fb://page/example-video-page";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Facebook is not installed: the https page is used, but the intent below
                        // is still limited to the Facebook package.
                        pageUrl = "https://www.facebook.com/example-video-page";
                    }
                    AppMethodBeat.o(27355);
                    Uri uri = Uri.parse(pageUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.facebook.katana");
                    // Flags are added only when an activity resolves, but startActivity runs
                    // either way. If nothing resolves it throws ActivityNotFoundException, which
                    // the catch below turns into an unrestricted browser intent for the web page.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppMethodBeat.i(27351);
                    try {
                        Uri uri = Uri.parse("https://www.facebook.com/example-video-page");
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e2) {
                        LogRecorder.logWithThrowable(6, "JumpOutUtil", "gotoDefaultFbPage fail", e2);
                    }
                    AppMethodBeat.o(27351);
                    LogRecorder.logWithThrowable(6, "JumpOutUtil", "jumpToFacebook fail", e);
                }
                AppMethodBeat.o(27345);
                AppMethodBeat.o(22187);
                SettingsTracker.trackClick("contact_facebook");
                break;
            }
            case BUTTON_LOGOUT:
                // Relies on the fragment being attached, since getActivity() is dereferenced
                // directly to reach the fragment manager.
                new LogoutFragment().showAsync(getActivity().getSupportFragmentManager(), "BaseDialogFragment");
                SettingsTracker.trackClick("logout");
                break;
            case BUTTON_BLACKLIST:
                AppMethodBeat.i(25093);
                // Blacklist, notifications, privacy, cache and about are ARouter routes opened by
                // path; the cache route also carries source=setting.
                ARouter.getInstance().build("/app/my/blacklist").navigation();
                AppMethodBeat.o(25093);
                SettingsTracker.trackClick("blacklist");
                break;
            case BUTTON_NOTIFICATIONS:
                AppMethodBeat.i(25088);
                ARouter.getInstance().build("/app/my/pushswith").navigation();
                AppMethodBeat.o(25088);
                SettingsTracker.trackClick("notification");
                break;
            case BUTTON_PRIVACY:
                AppMethodBeat.i(25263);
                ARouter.getInstance().build("/app/page/privacy").navigation();
                AppMethodBeat.o(25263);
                SettingsTracker.trackClick("privacy");
                break;
            case CONTACT_BY_INS: {
                AppMethodBeat.i(22191);
                Context context = getContext();
                AppMethodBeat.i(27361);
                // The _u URL is aimed at the Instagram package. When no activity in that package
                // resolves, the plain profile URL opens in any VIEW handler, and a failure there
                // is only printed.
                Uri uri = Uri.parse("https://instagram.com/_u/example_videos");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.instagram.android");
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    try {
                        Uri webUri = Uri.parse("https://instagram.com/example_videos");
                        context.startActivity(new Intent("android.intent.action.VIEW", webUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(27361);
                AppMethodBeat.o(22191);
                SettingsTracker.trackClick("contact_instagram");
                break;
            }
            case BUTTON_CACHE:
                AppMethodBeat.i(25285);
                ARouter.getInstance().build("/app/cache/page").withString("source", "setting").navigation();
                AppMethodBeat.o(25285);
                SettingsTracker.trackClick("storage");
                break;
            case BUTTON_CHANGE_LANGUAGE: {
                FragmentActivity activity = getActivity();
                AppMethodBeat.i(24975);
                // Starts the region and language page for a result, with request code 1 on the
                // host activity and from_source_page set to 1.
                ARouter.getInstance().build("/app/my/regionAndLanguage").withInt("from_source_page", 1)
                        .navigation(activity, 1);
                AppMethodBeat.o(24975);
                SettingsTracker.trackClick("language_for_content");
                break;
            }
            case BUTTON_BUSINESS: {
                AppMethodBeat.i(22205);
                Activity activity = getActivity();
                // The mail intent is built only while the activity is alive. SENDTO with a mailto:
                // URI targets mail apps, and the address comes from a string resource. If no mail
                // app resolves nothing opens, but the click is still reported below.
                if (activity != null && !activity.isFinishing()) {
                    try {
                        String[] strArr = {getString(R.string.business_cooperation_mail)};
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra("android.intent.extra.EMAIL", strArr);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A failure is logged and passed to CrashReporter instead of escaping the
                        // click handler.
                        LogRecorder.logWithThrowable(6, "SettingFragment", "send business mail fail", e);
                        CrashReporter.recordException2(e);
                    }
                    AppMethodBeat.o(22205);
                } else {
                    AppMethodBeat.o(22205);
                }
                SettingsTracker.trackClick("businesscoop");
                break;
            }
            case BUTTON_ABOUT: {
                AppMethodBeat.i(25005);
                // versionName is null unless onCreatePreferences found a newer version.
                ARouter.getInstance().build("/app/my/about").withString("version_name", this.versionName).navigation();
                AppMethodBeat.o(25005);
                SettingsTracker.trackClick("about");
                break;
            }
            case CONTACT_BY_FEEDBACK: {
                AppMethodBeat.i(22201);
                AppCompatDialog dialog = this.userIpDialog;
                // A dialog still referenced from an earlier tap is dismissed before a new one is
                // built in its place.
                if (dialog != null) {
                    dialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.dialog_ask_user_id);
                // The positive button stores consent and the negative stores refusal, and each
                // then calls AppUtils.initTracking; the dismiss listener clears userIpDialog.
                AlertDialog.Builder buttonsBuilder = builder
                        .setPositiveButton(R.string.btn_ask_user_id_positive, new AllowUserIpListener(this))
                        .setNegativeButton(R.string.btn_ask_user_id_negative, new DenyUserIpListener(this));
                ClearDialogListener dismissListener = new ClearDialogListener(this);
                buttonsBuilder.setOnDismissListener(dismissListener);
                this.userIpDialog = buttonsBuilder.create();
                AppMethodBeat.o(22201);
                // The question appears only until the shown flag is stored. The flag is written
                // right after show(), so closing the dialog without answering still counts as
                // shown, and every later tap skips the dialog and calls AppUtils.initTracking
                // directly.
                if (KvPrefs.getBoolean("pref_is_shown_user_ip_dialog", false)) {
                    AppUtils.initTracking(getContext());
                } else {
                    this.userIpDialog.show();
                    KvPrefs.putBoolean("pref_is_shown_user_ip_dialog", true);
                }
                SettingsTracker.trackClick("feedback");
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(22175);
        return true;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(22138);
        super.onResume();
        HashMap map = TraceHelper.newHashMapFour(30358, 24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_settings", map, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEndTwice(25261, reportEvent, 30358, 22138);
    }
}
