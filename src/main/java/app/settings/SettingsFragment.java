/*
 * Builds a settings screen from an XML preference resource, fills in its summaries at setup, and
 * answers taps by opening in-app pages, external apps, a mail composer or a dialog. y1 does all
 * the setup: it looks up each entry by key, recolors two entries for a remote theme, shows the
 * blacklist count, auto-play state, content languages and a new-version notice, and registers this
 * fragment on the entries. Taps arrive in d1 and the auto-play switch change in U0; both switch on
 * the same key strings used at lookup. onResume sends an impression report each time the screen
 * comes back.
 */
package app.settings;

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
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.LogoutFragment;
import com.alnevia.setting.ZiliCheckBoxPreference;
import com.alnevia.setting.ZiliNormalPreference;
import com.alnevia.setting.ZiliPreference;

import app.account.UserInfoStore;
import app.abtest.RemoteConfigHelper;
import app.language.LanguageManager;
import app.language.LanguageParser;
import app.official.message.LanguageItem;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.status.LanguageSettings;
import app.status.PrefsHelper;
import app.util.UrlUtils;
import app.util3.AppUtils;
import app.cloudconfig.CloudConfigManager;
import app.follow.anim.FollowThemeHelper;
import app.deeplink.DeepLinkRouter;
import app.error.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l.t.f;

import miui.common.log.LogRecorder;

/**
 * The two Preference interfaces are served by d1 and U0 below, which receive the tapped or changed
 * entry and dispatch on its key.
 */
public class SettingsFragment extends f implements Preference.c,
        Preference.b {
    /**
     * Set during setup only when a newer version exists, and then forwarded to the about page;
     * otherwise it stays null.
     */
    public String versionName = null;
    /**
     * Comes from the launching intent's "blacklistCount" extra and is shown as the blacklist
     * entry's text.
     */
    public int blacklistCount = 0;
    /**
     * Kept so that a later feedback tap can dismiss the previous dialog before a new one is built.
     */
    public AlertDialog dialog;

    public PreferenceScreen preferenceScreen;
    public ZiliPreference notificationPref;
    public ZiliPreference blacklistPref;
    public ZiliCheckBoxPreference autoPlayNextPref;
    public ZiliPreference languagePref;
    public ZiliPreference facebookPref;
    public ZiliPreference instagramPref;
    public ZiliPreference feedbackPref;
    public ZiliPreference contentStandardPref;
    public ZiliPreference cacheManagePref;
    public ZiliPreference privacyPref;
    public ZiliPreference businessPref;
    public ZiliPreference aboutPref;
    public ZiliNormalPreference logoutPref;

    public SettingsFragment() {
    }

    @Override
    public void y1(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.i(32413);
        x1(R.xml.zili_settings); // load the preferences from an XML resource

        AppMethodBeat.i(32421);
        // Each key must name an entry of the cast type in the XML resource, or the cast throws
        // ClassCastException.
        preferenceScreen = (PreferenceScreen) D0("preference_screen");

        notificationPref = (ZiliPreference) D0("btn_notification");
        blacklistPref = (ZiliPreference) D0("btn_blacklist");
        autoPlayNextPref = (ZiliCheckBoxPreference) D0("auto_play_next");
        languagePref = (ZiliPreference) D0("change_language");

        facebookPref = (ZiliPreference) D0("contact_facebook");
        instagramPref = (ZiliPreference) D0("contact_ins");
        feedbackPref = (ZiliPreference) D0("btn_feedback");

        contentStandardPref = (ZiliPreference) D0("btn_content_standard");
        cacheManagePref = (ZiliPreference) D0("btn_cache_manage");
        privacyPref = (ZiliPreference) D0("btn_privacy");
        businessPref = (ZiliPreference) D0("btn_business");
        aboutPref = (ZiliPreference) D0("btn_about");

        logoutPref = (ZiliNormalPreference) D0("btn_logout");

        // recolor the switch and the logout title for the remote theme style
        boolean switchFollowDefaultTheme = FollowThemeHelper
                .isStyleOneOrTwo(RemoteConfigHelper.getUiColorConfig().getStyle());
        // When the helper accepts the remote style, the slider takes the color string from the
        // same remote config, and Color.parseColor throws IllegalArgumentException if that string
        // isn't a valid color; otherwise both entries keep their defaults.
        if (switchFollowDefaultTheme) {
            autoPlayNextPref.sliderColor = Color.parseColor(RemoteConfigHelper.getUiColorConfig().getColor());
            logoutPref.titleColor = Color.BLACK;
        }
        AppMethodBeat.o(32421);

        // init initial value
        AppMethodBeat.i(32426);
        AppMethodBeat.i(32433);
        Activity activity = getActivity();
        // No count is read while the activity is missing or finishing; a missing extra gives 0,
        // shown as "0".
        if (activity != null && !activity.isFinishing()) {
            if (activity.getIntent() != null) {
                blacklistCount = activity.getIntent().getIntExtra("blacklistCount", 0);
                blacklistPref.I(String.valueOf(blacklistCount));
            }
        }
        AppMethodBeat.o(32433);

        // A choice the user made earlier overrides the cloud-config default for auto-play.
        autoPlayNextPref.M(LanguageSettings.getInstance().hasUserSetting()
                ? LanguageSettings.getInstance().getUserSetting()
                : CloudConfigManager.isAutoPlayNext());
        AppMethodBeat.i(32440);
        languagePref.gravity = Gravity.RIGHT;
        // names of the chosen content languages, one per line
        List<LanguageItem> languageItems = LanguageManager.getInstance().getLanguageItems();
        List<String> languageCodes = LanguageParser.INSTANCE.parse(LanguageSettings.getLanguageList());
        List<String> languageNames = new ArrayList<>();
        // Names follow the order of the stored codes, not of the language items, and a code with
        // no matching item is dropped; for example, codes [hi, en, xx] with items en→English and
        // hi→Hindi give [Hindi, English].
        for (int i = 0; i < languageCodes.size(); i++) {
            for (int j = 0; j < languageItems.size(); j++) {
                LanguageItem item = languageItems.get(j);
                if (TextUtils.equals(item.code, languageCodes.get(i))) {
                    languageNames.add(item.name);
                    break;
                }
            }
        }
        StringBuilder descBuilder = new StringBuilder();
        // Names are joined with a newline between them and none after the last, so [Hindi,
        // English] becomes "Hindi\nEnglish" and an empty list gives an empty summary.
        for (int i = 0; i < languageNames.size(); i++) {
            descBuilder.append(languageNames.get(i));
            if (i < languageNames.size() - 1) {
                descBuilder.append("\n");
            }
        }
        String languageDesc = descBuilder.toString();
        languagePref.I(languageDesc);
        AppMethodBeat.o(32440);


        // remind new version
        AppMethodBeat.i(32437);
        // With no activity, the new-version notice is skipped entirely and versionName stays null.
        if (getActivity() == null) {
            AppMethodBeat.o(32437);
        } else {
            if (AppUtils.hasNewVersion()) {
                String appName = getResources().getString(R.string.application_name);

                // The summary reads as the app name, " V" and the newest version name saved in
                // preferences.
                String summary = appName + " V" + PrefsHelper.getString("newest_version_name", null);
                aboutPref.I(summary);
                aboutPref.showRedDot = true;
                // The red-dot drawable is put on the summary view here only if that view already
                // exists; showRedDot is set beforehand either way.
                if (aboutPref.summaryView != null) {
                    Drawable redDot = aboutPref.getRedDotDrawable();
                    aboutPref.summaryView.setCompoundDrawablesRelative(null, null, redDot, null);
                }
                versionName = summary;
            }

            AppMethodBeat.o(32437);
        }

        // Only for logged-out users: the logout and blacklist entries are passed to the screen's Q
        // call.
        if (!UserInfoStore.Holder.INSTANCE.isLoggedIn()) {
            preferenceScreen.Q(logoutPref);
            preferenceScreen.Q(blacklistPref);
        }
        AppMethodBeat.o(32426);

        AppMethodBeat.i(32450);
        // Every tappable entry gets this fragment through g, so its taps reach d1.
        notificationPref.g = this;
        blacklistPref.g = this;
        languagePref.g = this;

        // contact us
        facebookPref.g = this;
        instagramPref.g = this;
        feedbackPref.g = this;
        contentStandardPref.g = this;
        cacheManagePref.g = this;
        privacyPref.g = this;
        businessPref.g = this;
        aboutPref.g = this;

        //logout
        logoutPref.g = this;

        // Auto-play is the only entry set through f, and it is also the only key that U0 handles.
        autoPlayNextPref.f = this;
        AppMethodBeat.o(32450);
        AppMethodBeat.o(32413);
    }

    @Override
    public boolean d1(Preference preference) {
        AppMethodBeat.i(32457);
        // Each case records its own label through SettingsTracker before breaking; an unknown key
        // does nothing, and the method still returns true.
        switch (preference.m) {
            case "btn_feedback":
                AppMethodBeat.i(32479);
                // 询问是否要发送用户id
                if (dialog != null) {
                    dialog.dismiss();
                }
                AlertDialog.a builder =
                        new AlertDialog.a(getContext());
                builder.a(R.string.dialog_ask_user_id);
                builder.setPositiveButton(R.string.btn_ask_user_id_positive, new UserIdDialogPositiveListener(this))
                        .setNegativeButton(R.string.btn_ask_user_id_negative, new UserIdDialogNegativeListener(this))
                        .a.k = new UserIdDialogDismissListener(this);

                // The dialog is built on every tap, even when the stored flag means it won't be
                // shown.
                dialog = builder.create();
                AppMethodBeat.o(32479);

                // The dialog appears only on the first feedback tap, and the flag is written right
                // after showing it; every later tap goes straight to the user IP info page
                // instead.
                if (PrefsHelper.getBoolean("pref_is_shown_user_ip_dialog", false)) {
                    DeepLinkRouter.showUserIpInfo(getContext());
                } else {
                    dialog.show();
                    PrefsHelper.putBoolean("pref_is_shown_user_ip_dialog", true);
                }

                SettingsTracker.trackSettingsClick("feedback");
                break;
            case "btn_logout":
                LogoutFragment logoutFragment = new LogoutFragment();
                // The logout confirmation opens as a dialog fragment on the activity's fragment
                // manager under the "BaseDialogFragment" tag.
                logoutFragment.B1(getActivity().getSupportFragmentManager(), "BaseDialogFragment");
                SettingsTracker.trackSettingsClick("logout");
                break;
            case "contact_facebook": {
                AppMethodBeat.i(32464);
                Context context = getContext();
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String pageUrl;
                    // the link form depends on the installed Facebook app version
                    try {
                        // Installed app versions below this version code get the page link form,
                        // and newer ones get the facewebmodal link that wraps the web address.
                        if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode < 3002850) {
                            pageUrl = "fb://page/Example-Page-100000000000001";
                        } else {
                            pageUrl = "fb://facewebmodal/f?href=https://www.facebook.com/Example-Page-100000000000001";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the app isn't installed the plain web address is used, but the intent
                        // below is still pinned to the app's package.
                        pageUrl = "https://www.facebook.com/Example-Page-100000000000001";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                    intent.setPackage("com.facebook.katana");
                    // The flags are added only when the pinned intent resolves, yet the activity
                    // is started in both cases; an unresolved start throws
                    // ActivityNotFoundException and lands in the fallback below.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // fall back to the web page
                    try {
                        // The fallback drops the package pin so any browser can open the page;
                        // both the original and fallback failures are logged.
                        Uri pageUri = Uri.parse("https://www.facebook.com/Example-Page-100000000000001");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, pageUri));
                    } catch (Exception fallbackError) {
                        LogRecorder.e(6, "JumpOutUtil", "gotoDefaultFbPage fail", fallbackError);
                    }
                    LogRecorder.e(6, "JumpOutUtil", "jumpToFacebook fail", e);
                }
                AppMethodBeat.o(32464);
                SettingsTracker.trackSettingsClick("contact_facebook");
                break;
            }
            case "contact_ins": {
                AppMethodBeat.i(32469);
                Context context = getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/example_channel"));
                intent.setPackage("com.instagram.android");
                // Unlike the Facebook case, the app is started only when the pinned intent
                // resolves; otherwise the web profile opens in any viewer, and a failure there is
                // only printed.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    try {
                        Uri pageUri = Uri.parse("https://instagram.com/example_channel");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, pageUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(32469);
                SettingsTracker.trackSettingsClick("contact_instagram");
                break;
            }
            case "btn_content_standard":
                DeepLinkRouter.openDeepLink(UrlUtils.buildUrl("/guide", ""), "", true, true);
                SettingsTracker.trackSettingsClick("community_guidelines");
                break;
            case "btn_privacy":
                privacy();
                SettingsTracker.trackSettingsClick("privacy");
                break;
            case "btn_business":
                AppMethodBeat.i(32484);
                Activity activity = getActivity();
                // A missing or finishing activity skips the mail intent, but the tap is still
                // recorded.
                if (activity == null || activity.isFinishing()) {
                    AppMethodBeat.o(32484);
                    SettingsTracker.trackSettingsClick("businesscoop");
                    break;
                }
                try {
                    // The single recipient comes from a string resource, and the "mailto:" data
                    // with ACTION_SENDTO limits the chooser to mail apps.
                    final String[] addresses = {getString(R.string.business_cooperation_mail)};
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    // With no mail app installed nothing is started and no message is shown;
                    // exceptions are logged and also passed to ErrorReporter.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    LogRecorder.e(6, "SettingFragment", "send business mail fail", e);
                    ErrorReporter.report(e);
                }
                AppMethodBeat.o(32484);

                SettingsTracker.trackSettingsClick("businesscoop");
                break;
            case "btn_notification":
                notification();
                SettingsTracker.trackSettingsClick("notification");
                break;
            case "btn_blacklist":
                blacklist();
                SettingsTracker.trackSettingsClick("blacklist");
                break;
            case "btn_about":
                about();
                SettingsTracker.trackSettingsClick("about");
                break;
            case "change_language":
                changeLanguage();
                SettingsTracker.trackSettingsClick("language_for_content");
                break;
            case "btn_cache_manage":
                cacheManage();
                SettingsTracker.trackSettingsClick("storage");
                break;
            default:
                break;
        }
        AppMethodBeat.o(32457);
        return true;
    }

    @Override
    public boolean U0(Preference preference, Object newValue) {
        AppMethodBeat.i(32474);
        switch (preference.m) {
            case "auto_play_next":
                // The new value is stored under the same preferences that setup reads through
                // LanguageSettings, so the next setup shows it as the user's choice.
                LanguageSettings.getInstance().preferences.putBoolean("pref_setting_auto_play_next", (boolean) newValue);
                break;
            default:
                break;
        }
        AppMethodBeat.o(32474);
        // Returns true for every key, auto-play or not.
        return true;
    }

    private void notification() {
        AppMethodBeat.i(35277);
        // Each of these helpers passes a fixed path string to b and calls navigation, some with
        // extras added first.
        e.c.a.a.d.a.d().b("/app/my/pushswith").navigation();
        AppMethodBeat.o(35277);
    }

    private void blacklist() {
        AppMethodBeat.i(35281);
        e.c.a.a.d.a.d().b("/app/my/blacklist").navigation();
        AppMethodBeat.o(35281);
    }

    private void cacheManage() {
        AppMethodBeat.i(35484);
        // The "source" extra tells the cache page that it was opened from settings.
        e.c.a.a.d.a.d().b("/app/cache/page").withString("source", "setting").navigation();
        AppMethodBeat.o(35484);
    }

    private void privacy() {
        AppMethodBeat.i(35446);
        e.c.a.a.d.a.d().b("/app/page/privacy").navigation();
        AppMethodBeat.o(35446);
    }

    private void about() {
        AppMethodBeat.i(35212);
        // versionName is null here unless setup found a newer version, so the about page receives
        // either the summary text or null.
        e.c.a.a.d.a.d().b("/app/my/about")
                .withString("version_name", versionName).navigation();
        AppMethodBeat.o(35212);
    }

    private void changeLanguage() {
        Activity activity = getActivity();
        AppMethodBeat.i(35181);
        // This is the only navigation that passes the activity and 1, along with from_source_page
        // set to 1.
        e.c.a.a.d.a.d().b("/app/my/regionAndLanguage").withInt("from_source_page",1).navigation(activity, 1);
        AppMethodBeat.o(35181);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(32415);
        super.onResume();
        // The report carries an empty parameter map, and whether it is enabled comes from
        // SensorsDataWrapper at the time of each resume.
        HashMap params = new HashMap<>();
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        ReportRequest request = new ReportRequest("imp_settings", params, null, null, null, null, null, null,
                false, false, true, reportEnabled, false, false);
        // flag is cleared after construction and before send, so send sees it as false.
        request.flag = false;
        request.send();
        AppMethodBeat.o(32415);
    }
}
