/*
 * Builds the settings list from an XML preference resource, fills in summaries from the launching
 * intent, stored settings and app config, and routes taps to other pages or dialogs.
 * onCreatePreferences must run first, because it binds every lateinit preference field that the
 * click, change and summary methods read afterwards. onPreferenceClick dispatches taps by
 * preference key, and each branch also reports a tracking event. onPreferenceChange writes the
 * auto-play toggle's new value to NewsSettings. The logout and blacklist entries are handled
 * separately when no user is logged in.
 */
package com.alnevia.setting

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.core.account.AccountManager
import app.core.config.AppConfig
import app.core.contact.ContactUtils
import app.core.prefs.Analytics
import app.core.prefs.NewsSettings
import app.core.settings.AskUserIdDialogListener
import app.core.settings.AskUserIdNegativeListener
import app.core.settings.AskUserIdPositiveListener
import app.core.settings.SettingTracker
import app.core.util.ToastUtils
import app.core.video.VideoLanguageConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.account.LogoutFragment

class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {
    private lateinit var preferenceScreen: PreferenceScreen
    private lateinit var notificationPref: ZiliPreference
    private lateinit var blacklistPref: ZiliPreference
    private lateinit var autoPlayNextPref: CheckBoxPreference
    private lateinit var languagePref: ZiliPreference
    private lateinit var facebookPref: ZiliPreference
    private lateinit var instagramPref: ZiliPreference
    private lateinit var feedbackPref: ZiliPreference
    private lateinit var contentStandardPref: ZiliPreference
    private lateinit var aboutPref: ZiliPreference
    private lateinit var logoutPref: Preference
    /**
     * Set only when the version may be shown; otherwise it stays null and is sent as null with the
     * about page request.
     */
    private var versionName: String? = null
    /**
     * Read from the launching intent's blacklistCount extra, 0 when absent.
     */
    private var blacklistCount = 0
    /**
     * Held so a second tap on feedback can dismiss the earlier dialog before a new one is built.
     */
    private var feedbackDialog: AlertDialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        k(R.xml.zili_settings)
        // Each cast assumes the XML declares this key with that preference type; a missing key or
        // a different type throws here.
        preferenceScreen = findPreference("preference_screen") as PreferenceScreen
        notificationPref = findPreference("btn_notification") as ZiliPreference
        blacklistPref = findPreference("btn_blacklist") as ZiliPreference
        autoPlayNextPref = findPreference("auto_play_next") as CheckBoxPreference
        languagePref = findPreference("change_language") as ZiliPreference
        facebookPref = findPreference("contact_facebook") as ZiliPreference
        instagramPref = findPreference("contact_ins") as ZiliPreference
        feedbackPref = findPreference("btn_feedback") as ZiliPreference
        contentStandardPref = findPreference("btn_content_standard") as ZiliPreference
        aboutPref = findPreference("btn_about") as ZiliPreference
        logoutPref = findPreference("btn_logout")

        // The count is read only while the activity exists and is not finishing; otherwise
        // blacklistCount stays 0 and nothing is passed to the blacklist entry.
        activity?.run {
            if (!isFinishing) {
                intent?.let {
                    blacklistCount = it.getIntExtra("blacklistCount", 0)
                    blacklistPref.a(blacklistCount.toString())
                }
            }
        }

        // A stored auto-play choice wins; the app config default applies only if none was ever
        // saved.
        autoPlayNextPref.h(
            if (NewsSettings.Holder.INSTANCE.containsAutoPlayNext()) {
                NewsSettings.Holder.INSTANCE.isAutoPlayNext()
            } else {
                AppConfig.isAutoPlayNextDefault()
            }
        )

        languagePref.g(5)
        val languageList = VideoLanguageConfig.getInstance().languages
        // The stored value is a comma-separated string of language codes.
        val newLanguage = NewsSettings.getLanguageList()
        var selectedCodes: List<String> = ArrayList()
        // A failure while splitting is printed and leaves the code list empty, so the summary
        // becomes empty.
        try {
            selectedCodes = listOf(*newLanguage.split(",".toRegex()).toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Map each selected language code to its display name
        val languageNames = ArrayList<String>()
        // Names follow the order of the stored codes, not the config list. A code missing from the
        // config is skipped, and only the first matching entry counts. With codes "a,x,b" where
        // only a and b are configured, two names result.
        for (i in selectedCodes.indices) {
            for (j in languageList.indices) {
                val language = languageList[j]
                if (TextUtils.equals(language.code, selectedCodes[i])) {
                    languageNames.add(language.name)
                    break
                }
            }
        }
        // Joins the names with a newline between each pair and none at the end, so two names give
        // "A\nB".
        val stringBuilder = StringBuilder()
        for (i in languageNames.indices) {
            stringBuilder.append(languageNames[i])
            if (i < languageNames.size - 1) {
                stringBuilder.append("\n")
            }
        }
        languagePref.a(stringBuilder.toString())

        // activity is checked because resources needs an attached fragment; the version text is
        // the app name, " V" and the version name.
        if (activity != null && ToastUtils.canShowVersion()) {
            versionName = resources.getString(R.string.application_name) + " V" + AppConfig.getVersionName()
            aboutPref.a(versionName)
            aboutPref.i(true)
        }

        // When no user is logged in, the logout and blacklist entries are passed to e on the
        // screen before the listeners below are attached.
        if (!AccountManager.Holder.INSTANCE.isLoggedIn()) {
            preferenceScreen.e(logoutPref)
            preferenceScreen.e(blacklistPref)
        }

        // These entries share this fragment as click listener; the auto-play checkbox uses the
        // change listener instead.
        notificationPref.setOnPreferenceClickListener(this)
        blacklistPref.setOnPreferenceClickListener(this)
        languagePref.setOnPreferenceClickListener(this)
        facebookPref.setOnPreferenceClickListener(this)
        instagramPref.setOnPreferenceClickListener(this)
        feedbackPref.setOnPreferenceClickListener(this)
        contentStandardPref.setOnPreferenceClickListener(this)
        aboutPref.setOnPreferenceClickListener(this)
        logoutPref.setOnPreferenceClickListener(this)
        autoPlayNextPref.setOnPreferenceChangeListener(this)
    }

    /**
     * Replaces the language summary from outside; valid only after onCreatePreferences has bound
     * languagePref.
     */
    fun setLanguageSummary(languageSummary: String?) {
        languagePref.a(languageSummary)
    }

    /**
     * Dispatches on the key string returned by i(); keys that are not listed do nothing. It always
     * returns true, marking the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.i()) {
            "btn_notification" -> {
                ARouter.getInstance().build("/app/my/pushswith").navigation()
                SettingTracker.reportClick("notification")
            }
            "btn_blacklist" -> {
                ARouter.getInstance().build("/app/my/blacklist")
                    .navigation()
                SettingTracker.reportClick("blacklist")
            }
            "change_language" -> {
                // Passes from_source_page 1 and starts the page through the activity with request
                // code 1, so any result is delivered to the activity.
                val activity = activity
                ARouter.getInstance().build("/app/my/regionAndLanguage")
                    .withInt("from_source_page", 1)
                    .navigation(activity, 1)
                SettingTracker.reportClick("language_for_content")
            }
            "contact_facebook" -> {
                ContactUtils.openFacebook(context)
                SettingTracker.reportClick("contact_facebook")
            }
            "contact_ins" -> {
                ContactUtils.openInstagram(context)
                SettingTracker.reportClick("contact_instagram")
            }
            "btn_feedback" -> {
                // An older dialog is dismissed first so that repeated taps don't leave it open.
                feedbackDialog?.dismiss()
                feedbackDialog = AlertDialog.Builder(context!!).apply {
                    a(R.string.dialog_ask_user_id)
                    setPositiveButton(R.string.btn_ask_user_id_positive, AskUserIdPositiveListener(this@SettingFragment))
                    setNegativeButton(R.string.btn_ask_user_id_negative, AskUserIdNegativeListener(this@SettingFragment))
                    a(AskUserIdDialogListener(this@SettingFragment))
                }.create()

                // The ask-user-id dialog appears only on the first feedback tap; once the flag is
                // stored, later taps go straight to showFeedback.
                when {
                    Analytics.getBoolean("pref_is_shown_user_ip_dialog", false) -> ToastUtils.showFeedback(
                        context
                    )
                    else -> {
                        feedbackDialog?.show()
                        Analytics.putBoolean("pref_is_shown_user_ip_dialog", true)
                    }
                }

                SettingTracker.reportClick("feedback")
            }
            "btn_content_standard" -> {
                ARouter.getInstance().build("/app/contentStandard").navigation()
                SettingTracker.reportClick("community_guidelines")
            }
            "btn_about" -> {
                ARouter.getInstance()
                    .build("/app/my/about")
                    .withString("version_name", versionName)
                    .navigation()
                SettingTracker.reportClick("about")
            }
            "btn_logout" -> {
                // Needs an attached activity, since the dialog is shown through its fragment
                // manager.
                LogoutFragment().showDialog(activity!!.supportFragmentManager)
                SettingTracker.reportClick("logout")
            }
        }

        return true
    }

    /**
     * Only the auto-play checkbox is handled, and newValue is cast to Boolean, which throws for
     * any other type. Returning true lets the preference accept the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.i()) {
            "auto_play_next" -> {
                NewsSettings.Holder.INSTANCE.preferences.editor.putBoolean(
                    "pref_setting_auto_play_next",
                    newValue as Boolean
                )
            }
        }
        return true
    }

    /**
     * Reports a show event every time the page resumes, so returning from a sub-page counts again.
     */
    override fun onResume() {
        super.onResume()
        SettingTracker.reportShow()
    }
}
