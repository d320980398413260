/*
 * Builds a developer settings screen from a preference XML and routes every change and click on
 * its entries back into this fragment, dispatching by key. Most change callbacks only approve the
 * new value, so it lands in the default shared preferences that the companion's static getters
 * read. A few entries instead pass the edited value on to account-group, reporting, sampling or
 * deep-link code. The white-list check runs as a coroutine, saves its result and then reruns the
 * summary refresh, because several entries are shown only for a saved white-list status.
 */
package app.abtest

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import com.alnevia.NewsApplication
import com.alnevia.homepage.SplashActivity
import com.alnevia.mepage.developermode.RebootPreference
import com.alnevia.mepage.developermode.WhiteListPreference
import com.alnevia.setting.ZiliPreference
import app.account.AccountGroup
import app.account.AccountManager2
import app.account.UserGroup
import app.abtest.ABTestManager
import app.util.DateUtils2
import app.util.getCacheSize
import app.util.CoroutineUtils
import android.widget.Toast
import app.report.ReportConfig
import app.content.filter.VideoWatchedRecorder
import app.deeplink.DeepLinkHelper
import app.cloudconfig.KvPrefs
import app.god.PopularVideoManager
import app.god.GodStatusRequestTask
import app.report.SampleManager
import app.report.SenReportConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serves as both change and click listener for its own entries, so `onPreferenceChange` and
 * `onPreferenceClick` each branch on `preference.key`.
 */
class DeveloperModeFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Each field is null if its key is missing from the XML, and every use goes through `?.`, so a
     * missing entry is simply skipped.
     */
    private var bossModePref: CheckBoxPreference? = null
    private var whiteListPref: WhiteListPreference? = null

    private var sandboxDomainPref: CheckBoxPreference? = null
    private var godModePref: CheckBoxPreference? = null
    private var collagePreviewPref: CheckBoxPreference? = null
    private var accountGroupPref: Preference? = null
    private var abTestGroupPref: EditTextPreference? = null
    private var abTestForceOpenPref: Preference? = null
    private var allDataEnablePref: CheckBoxPreference? = null
    private var sensorGroupPref: EditTextPreference? = null

    private var newIdPref: CheckBoxPreference? = null
    private var watchedVideoCountPref: Preference? = null
    private var ziliPreviewPref: ZiliPreference? = null
    private var rebootPref: RebootPreference? = null
    private var schemeJumpPref: EditTextPreference? = null

    /**
     * Holds the cache-size subscription, which is replaced each time `updatePreferenceSummaries`
     * runs.
     */
    private var disposable: Disposable? = null
    /**
     * The white-list request in flight; it is cancelled before a new one starts, so only the
     * latest result sets the subtitle and saved status.
     */
    private var loadJob: Job? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before the `findPreference` lookups below, which find nothing until the XML is
        // inflated.
        addPreferencesFromResource(R.xml.develop_mode_preferences)

        bossModePref = findPreference("boss_mode")
        whiteListPref = findPreference("pref_key_white_list_status")
        sandboxDomainPref = findPreference("use_sandbox_domain")
        godModePref = findPreference("pref_key_dev_god_mode")
        collagePreviewPref = findPreference("pref_key_dev_collage_preview")
        rebootPref = findPreference("pref_key_reboot")
        accountGroupPref = findPreference("pref_key_dev_account_group")
        ziliPreviewPref = findPreference("pref_key_zili_preview")
        newIdPref = findPreference("use_new_id")
        abTestGroupPref = findPreference("pref_key_abtest_group")
        abTestForceOpenPref = findPreference("pref_key_abtest_force_open")
        sensorGroupPref = findPreference("pref_key_sen_data_group")
        watchedVideoCountPref = findPreference("pref_key_watched_video_count")
        schemeJumpPref = findPreference("pref_key_scheme_jump")
        allDataEnablePref = findPreference("pref_key_all_data_enable")

        // Stored values get change listeners; action-only entries (reboot, account group,
        // force-open, preview mode, white list) get click listeners.
        newIdPref?.onPreferenceChangeListener = this
        ziliPreviewPref?.onPreferenceClickListener = this
        bossModePref?.onPreferenceChangeListener = this
        sandboxDomainPref?.onPreferenceChangeListener = this
        godModePref?.onPreferenceChangeListener = this
        collagePreviewPref?.onPreferenceChangeListener = this
        rebootPref?.onPreferenceClickListener = this
        accountGroupPref?.onPreferenceClickListener = this
        abTestGroupPref?.onPreferenceChangeListener = this
        this.abTestForceOpenPref?.onPreferenceClickListener = this
        sensorGroupPref?.onPreferenceChangeListener = this
        // Shows "not set" when the text is null or empty, otherwise the text itself.
        sensorGroupPref?.summaryProvider =
            Preference.SummaryProvider<EditTextPreference> { debugRadioButtonPreference ->
                val text = debugRadioButtonPreference.text
                if (TextUtils.isEmpty(text)) {
                    "not set"
                } else {
                    text
                }
            }
        schemeJumpPref?.onPreferenceChangeListener = this
        whiteListPref?.onPreferenceClickListener = this
        allDataEnablePref?.onPreferenceChangeListener = this
        // First fill of summaries; a completed white-list check fills them again with the new
        // visibility.
        updatePreferenceSummaries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the white-list check each time the view is created, including when the view is
        // rebuilt.
        checkWhiteListStatus()
    }

    private fun updatePreferenceSummaries() {
        // Shows the raw stored string, unlike the AB-test field below, which splits it into lines.
        accountGroupPref?.summary = AccountGroup.INSTANCE.readGroupPref()
        ziliPreviewPref?.summary = getZiliPreviewMode()

        abTestGroupPref?.let {
            // stored as "class=group,..."; shown one per line
            val groups = AccountGroup.INSTANCE.readGroupPref()?.split(",")?.joinToString("\n") ?: ""
            it.text = groups
            it.summary = groups
            // Like the force-open, all-data and sensor entries, this one is visible only while the
            // saved popular status is true.
            it.isVisible = PopularVideoManager.isPopularEnabledForUser()
            // Disabled, so the groups are displayed but the edit dialog cannot be opened from this
            // screen.
            it.isEnabled = false
        }

        // One force-open key per line; an empty map gives an empty summary.
        abTestForceOpenPref?.summary = ABTestManager.INSTANCE.getForceOpenData().keys.joinToString(separator = "\n")
        abTestForceOpenPref?.isVisible = PopularVideoManager.isPopularEnabledForUser()
        allDataEnablePref?.isVisible = PopularVideoManager.isPopularEnabledForUser()

        // commit() writes synchronously, so the stored checkbox value follows
        // ReportConfig.isUnderLimit() rather than the last click; the checkbox is set to show it.
        getPreferences().edit().putBoolean("pref_key_all_data_enable", ReportConfig.isUnderLimit()).commit()
        allDataEnablePref?.isChecked = ReportConfig.isUnderLimit()

        // The summary provider turns this text into the summary; for example, a sensor group of 2
        // shows "2".
        sensorGroupPref?.text = SenReportConfig.sensorGroup.toString()
        sensorGroupPref?.isVisible = PopularVideoManager.isPopularEnabledForUser()
        sensorGroupPref?.isEnabled = false

        watchedVideoCountPref?.summary = VideoWatchedRecorder.watchedIds.size.toString()

        // Left enabled for every user, unlike the white-list-gated entries above.
        schemeJumpPref?.isEnabled = true

        // Computes the cache size on the io scheduler and delivers it on the main thread, with
        // `autoDispose` ending the stream by the fragment's lifecycle.
        disposable = Observable.create<Double> { emitter ->
            emitter.onNext(getCacheSize())
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(lifecycle))
            .subscribe { s ->
                findPreference<Preference>("pref_key_cache_size")?.summary = s.toString()
            }
    }

    /**
     * Refreshes the force-open keys when returning, since the AB screen opened by the force-open
     * click can change them while this fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        abTestForceOpenPref?.summary = ABTestManager.INSTANCE.getForceOpenData().keys.joinToString(separator = "\n")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the cache-size stream if it has not finished yet.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning true lets the preference store `newValue`; false keeps the previous value. Keys
     * not listed fall to `else` and are refused.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when (preference.key) {
            "boss_mode" -> {
                return true
            }
            "use_sandbox_domain" -> {
                return true
            }
            "pref_key_dev_god_mode" -> {
                return true
            }
            "pref_key_scheme_jump" -> {
                // Opens the link only if it starts with the app's own scheme prefix. Either way it
                // returns false, so the typed text is not saved.
                val scheme = newValue as String
                if (scheme.startsWith("panipuri://com.funnypuri.client")) {
                    DeepLinkHelper.handleLinkWithDefaults(scheme, "debug", 0, 4)
                } else {
                    CoroutineUtils.showToast("invalid scheme")
                }
                return false
            }
            "pref_key_dev_collage_preview" -> {
                return true
            }
            "pref_key_all_data_enable" -> {
                // Checked maps to report group 1 and unchecked to 99; on the next refresh the
                // stored checkbox value is rewritten from `ReportConfig.isUnderLimit()`.
                val schemeAllDataEnableValue = if (newValue as Boolean) 1 else 99
                ReportConfig.setReportGroup(schemeAllDataEnableValue)
                return true
            }
            "app_log_enable" -> {
                return true
            }
            "pref_key_sen_data_group" -> {
                val deviceGroup = newValue as String
                // Trims spaces and control characters; for example " 3 " gives 3 and blank input
                // gives "0", so 0.
                val trim = deviceGroup.trim { it <= ' ' }
                val group = if (trim.isEmpty()) "0" else trim
                val sensorGroup = Integer.parseInt(group)
                SampleManager.setSampleGroup(sensorGroup)
                return true
            }
            "pref_key_abtest_group" -> {
                val strGroupList = newValue as String
                // The old "ab_" properties go before the edited groups replace them.
                AccountGroup.INSTANCE.unregisterProperties(AccountGroup.groupMap.keys)
                // Turns the one-per-line display back into the comma-separated form before
                // parsing, so the new map is saved and registered in place of the old.
                AccountGroup.groupMap = AccountGroup.INSTANCE.parseGroups(strGroupList.replace("\n", ","))
                AccountGroup.INSTANCE.saveGroups(AccountGroup.groupMap)
                AccountGroup.INSTANCE.registerProperties()
                // Sets the summary to the edited text as typed, with its line breaks.
                preference.summary = newValue as CharSequence?
                return true
            }
            "pref_key_ad_enable" -> {
                return true
            }
            "pref_key_no_restrict_tag" -> {
                return true
            }
            "pref_key_dns_log" -> {
                return true
            }
            "pref_key_sensors_debug" -> {
                return true
            }
            "use_new_id" -> {
                // When enabled, stores the current minute under "pref_god_gaid_end"; when
                // disabled, stores an empty string. Enabling is refused while no "pref_gaid" is
                // stored, so the box stays unchecked.
                val enableNewId = newValue as Boolean
                val timeStr = if (enableNewId) {
                    if (TextUtils.isEmpty(KvPrefs.getString("pref_gaid", ""))) {
                        CoroutineUtils.showToast("error! gaid is null")
                        return false
                    }
                    // The time to the minute, as 12 digits (yyyyMMddHHmm).
                    SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Date())
                } else {
                    ""
                }
                KvPrefs.putString("pref_god_gaid_end", timeStr)
                return true
            }
            else -> return false
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "pref_key_reboot" -> {
                // CLEAR_TASK with NEW_TASK starts the splash activity in a fresh task from the
                // application context. The process is then killed, so in-memory state is rebuilt
                // when the app starts again.
                val intent = Intent(NewsApplication.getAppContext(), SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                NewsApplication.getAppContext().startActivity(intent)
                // Comes after `startActivity`, so the restart is requested before this process
                // ends.
                Process.killProcess(Process.myPid())
            }
            "pref_key_dev_account_group" -> {
                // White-listed users step the internal group 0..11, wrapping to 0.
                if (PopularVideoManager.isPopularEnabledForUser()) {
                    // Examples: stored "3" becomes "4", "11" becomes 12 and wraps to "0", and
                    // empty or non-numeric text becomes -1 + 1 = 0.
                    val group = (KvPrefs.getString("pref_account_user_group", "").toIntOrNull() ?: -1) + 1
                    KvPrefs.putString("pref_account_user_group", (if (group in 0 until 12) group else 0).toString())
                }
                // Refreshed for every user; for users not on the white list the stored value is
                // unchanged.
                preference.summary = AccountGroup.INSTANCE.readGroupPref()
            }
            "pref_key_abtest_force_open" -> {
                // Opens the AB force-open screen; its changes show up here through `onResume`.
                ARouter.getInstance().build("/app/setting/ab").navigation()
            }
            "pref_key_zili_preview" -> {
                // cycles: follow the server -> force open -> force close -> follow the server
                when (KvPrefs.getString("pref_god_zili_preview", "")) {
                    "" -> KvPrefs.putString("pref_god_zili_preview", "force open")
                    "force open" -> KvPrefs.putString("pref_god_zili_preview", "force close")
                    else -> KvPrefs.putString("pref_god_zili_preview", "")
                }
                // Shows "follow the server" for the empty state, through `getZiliPreviewMode`.
                preference.summary = getZiliPreviewMode()
            }
            "pref_key_white_list_status" -> {
                checkWhiteListStatus()
            }
        }
        // Every click is reported as handled, including keys with no branch.
        return true
    }

    private fun checkWhiteListStatus() {
        // Shown until the request finishes, or replaced at once by the login message.
        whiteListPref?.setSubTitle("loading......")
        // No request is sent while logged out, so the saved status and summaries keep their
        // previous values.
        if (!AccountManager2.getInstance().isLoggedIn) {
            whiteListPref?.setSubTitle("false (Login required)")
            return
        }
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Suspends until the server answers. Because the job is on `lifecycleScope`, it is
            // cancelled with the fragment, and the following steps do not run.
            val white = GodStatusRequestTask().requestWhiteListUserStatus()

            whiteListPref?.setSubTitle(if (white) "true" else "false")
            CoroutineUtils.showToast(if (white) "true" else "false", Toast.LENGTH_LONG)
            // Saved before the refresh, because `updatePreferenceSummaries` and `isWhiteList` read
            // this stored status.
            PopularVideoManager.savePopularStatus(white)
            updatePreferenceSummaries()
        }

    }


    /**
     * An empty stored value is shown as "follow the server"; "force open" and "force close" are
     * shown as stored.
     */
    private fun getZiliPreviewMode(): String {
        var mode = KvPrefs.getString("pref_god_zili_preview", "")
        if (TextUtils.isEmpty(mode)) {
            mode = "follow the server"
        }
        return mode
    }

    companion object {
        /**
         * Created on first use from the application context and shared by every instance and the
         * static getters, so it works without any fragment.
         */
        private val prefs by lazy {
            PreferenceManager.getDefaultSharedPreferences(NewsApplication.getAppContext())
        }

        @JvmStatic
        fun getPreferences() = prefs

        /**
         * Each getter reads its key with default false, so a key that was never written reads as
         * off.
         */
        @JvmStatic
        fun isSandboxDomainEnabled(): Boolean =
            getPreferences().getBoolean("use_sandbox_domain", false)

        @JvmStatic
        fun isGodModeEnabled(): Boolean =
            getPreferences().getBoolean("pref_key_dev_god_mode", false)

        @JvmStatic
        fun isCollagePreviewEnabled(): Boolean = getPreferences()
            .getBoolean("pref_key_dev_collage_preview", false)

        @JvmStatic
        fun isNoRestrictTagEnabled(): Boolean = getPreferences()
            .getBoolean("pref_key_no_restrict_tag", false)

        @JvmStatic
        fun isAppLogEnabled(): Boolean = getPreferences()
            .getBoolean("app_log_enable", false)

        /** The developer (god) mode switch of this page. */
        @JvmStatic
        fun isEnabled(): Boolean = isGodModeEnabled()

        /** Whether the logged-in user is on the white list, as last saved by the status check. */
        @JvmStatic
        fun isWhiteList(): Boolean = PopularVideoManager.isPopularEnabledForUser()

        // dups2: the sandbox and collage-preview toggles under the names other callers use.
        @JvmStatic
        val isUseSandbox: Boolean get() = isSandboxDomainEnabled()

        /**
         * Same value as `isUseSandbox`, under another name.
         */
        @JvmStatic
        fun isSandboxMode(): Boolean = isSandboxDomainEnabled()

        /**
         * This and `isPreviewTestMode` both return the collage-preview flag.
         */
        @JvmStatic
        val isPreviewMode: Boolean get() = isCollagePreviewEnabled()

        @JvmStatic
        val isPreviewTestMode: Boolean get() = isCollagePreviewEnabled()
    }
}
