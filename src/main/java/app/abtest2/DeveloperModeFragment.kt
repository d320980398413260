/*
 * Builds a developer settings screen from an XML preference resource and routes every change and
 * click on its entries through the two listener methods of this class, chosen by preference key.
 * onCreatePreferences looks up the entries, registers the listeners and fills summaries through
 * refreshPreferenceSummaries. onViewCreated then starts a white-list check, and when that
 * coroutine gets its result it calls the same refresh again. Several edits are written to app-wide
 * stores such as PrefsHelper, AbTestManager and SenReportSampler.prefs. The companion object
 * exposes a few flags from the default SharedPreferences so that other code can read them without
 * this screen.
 */
package app.abtest2

import android.content.Intent
import android.content.SharedPreferences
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
import app.account.AbTestManager
import app.account.UserGroupHelper
import app.account.AccountManager2
import app.contentfilter.VideoWatchedRecorder
import app.deeplink.DeepLinkHelper
import app.feed.GodUtils
import app.feed.WhiteListStatusRequest
import app.report.ReportSampling
import app.report.SenReportConfig
import app.report.SenReportSampler
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.coroutine.CoroutineProvider as AppDispatchers
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.alnevia.NewsApplication
import com.alnevia.homepage.SplashActivity
import com.alnevia.mepage.developermode.RebootPreference
import com.alnevia.mepage.developermode.WhiteListPreference
import com.alnevia.setting.ZiliPreference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeveloperModeFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Each entry is looked up once in onCreatePreferences and stays null when the XML has no entry
     * with that key, so every use goes through a safe call.
     */
    private var bossModePref: CheckBoxPreference? = null
    private var whiteListPref: WhiteListPreference? = null
    private var sandboxDomainPref: CheckBoxPreference? = null
    private var godModePref: CheckBoxPreference? = null
    private var collagePreviewPref: CheckBoxPreference? = null
    private var rebootPref: RebootPreference? = null
    private var ziliPreviewPref: ZiliPreference? = null
    private var newIdPref: CheckBoxPreference? = null
    private var abTestGroupPref: EditTextPreference? = null
    private var sensorDataGroupPref: EditTextPreference? = null
    private var watchedVideoCountPref: Preference? = null
    private var schemeJumpPref: EditTextPreference? = null
    private var allDataEnablePref: CheckBoxPreference? = null

    /**
     * Handle of the running white-list request, kept so that a new check can cancel the previous
     * one before launching.
     */
    private var whiteListJob: Job? = null

    /**
     * These resolve on first access, which happens in onCreatePreferences after the XML has been
     * added; a lazy keeps whatever it first resolves, null included.
     */
    private val accountGroupPref by lazy { findPreference("pref_key_dev_account_group") as Preference? }
    private val abTestForceOpenPref by lazy { findPreference("pref_key_abtest_force_open") as Preference? }


    companion object {
        /**
         * Default SharedPreferences of the application context, created on first use;
         * refreshPreferenceSummaries also writes the all-data checkbox key into this same store.
         */
        val prefsLazy = lazy {
            PreferenceManager.getDefaultSharedPreferences(NewsApplication.getAppContext())
        }

        fun getPrefs(): SharedPreferences {
            return prefsLazy.value
        }

        /**
         * Each getter returns false until its key has been stored; the matching change handlers
         * only return true, which leaves the actual write to the preference itself.
         */
        fun isSandboxDomainEnabled(): Boolean {
            return getPrefs().getBoolean("use_sandbox_domain", false)
        }

        fun isCollagePreviewEnabled(): Boolean {
            return getPrefs().getBoolean("pref_key_dev_collage_preview", false)
        }

        /**
         * No entry is looked up for this key here, although onPreferenceChange accepts changes to
         * it.
         */
        fun isNoRestrictTagEnabled(): Boolean {
            return getPrefs().getBoolean("pref_key_no_restrict_tag", false)
        }
    }



    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before the findPreference calls below and before the lazy entries are first
        // read.
        addPreferencesFromResource(R.xml.develop_mode_preferences)

        bossModePref = findPreference("boss_mode") as CheckBoxPreference?
        whiteListPref = findPreference("pref_key_white_list_status") as WhiteListPreference?

        sandboxDomainPref = findPreference("use_sandbox_domain") as CheckBoxPreference?
        godModePref = findPreference("pref_key_dev_god_mode") as CheckBoxPreference?
        collagePreviewPref = findPreference("pref_key_dev_collage_preview") as CheckBoxPreference?
        rebootPref = findPreference("pref_key_reboot") as RebootPreference?
        ziliPreviewPref = findPreference("pref_key_zili_preview") as ZiliPreference?
        newIdPref = findPreference("use_new_id") as CheckBoxPreference?
        abTestGroupPref = findPreference("pref_key_abtest_group") as EditTextPreference?
        sensorDataGroupPref = findPreference("pref_key_sen_data_group") as EditTextPreference?
        watchedVideoCountPref = findPreference("pref_key_watched_video_count") as Preference?
        schemeJumpPref = findPreference("pref_key_scheme_jump") as EditTextPreference?
        allDataEnablePref = findPreference("pref_key_all_data_enable") as CheckBoxPreference?


        bossModePref?.onPreferenceChangeListener = this
        sandboxDomainPref?.onPreferenceChangeListener = this
        godModePref?.onPreferenceChangeListener = this
        collagePreviewPref?.onPreferenceChangeListener = this
        // White list, reboot, zili preview, account group and force-open respond to clicks; the
        // other entries respond to value changes, which onPreferenceChange can reject by returning
        // false.
        whiteListPref?.onPreferenceClickListener = this

        rebootPref?.onPreferenceClickListener = this
        ziliPreviewPref?.onPreferenceClickListener = this

        newIdPref?.onPreferenceChangeListener = this
        accountGroupPref?.onPreferenceClickListener = this
        abTestGroupPref?.onPreferenceChangeListener = this

        abTestForceOpenPref?.onPreferenceClickListener = this


        sensorDataGroupPref?.onPreferenceChangeListener = this
        sensorDataGroupPref?.V = SensorGroupInputBinder
        schemeJumpPref?.onPreferenceChangeListener = this
        allDataEnablePref?.onPreferenceChangeListener = this

        // Fills the summaries from current stored values; this runs again after each white-list
        // result.
        refreshPreferenceSummaries()
    }



    /**
     * Sets a placeholder subtitle first. For a logged-in user it cancels any earlier request and
     * runs WhiteListStatusRequest(null) as the withContext block on the IO dispatcher, casting the
     * result to Boolean. That result is shown, saved as the string true or false, and stored per
     * user id in GodUtils.whiteListStore. Logged-out users get a fixed subtitle and no request is
     * made.
     */
    private fun checkWhiteListStatus() {
        whiteListPref?.subTitle = "loading......"
        if (AccountManager2.getInstance().isLoggedIn()) {
            if (whiteListJob != null) {
                whiteListJob!!.cancel()
            }

            // Runs in lifecycleScope, so the job is cancelled with the fragment's lifecycle, and
            // the code after withContext runs back on the scope's main dispatcher.
            whiteListJob = lifecycleScope.launch {
                val whiteListResult = withContext(
                    AppDispatchers.io(),
                    WhiteListStatusRequest(null)
                ) as Boolean
                whiteListPref?.subTitle = if (whiteListResult) "true" else "false"
                CoroutineUtils.saveWhiteListStatus(if (whiteListResult) "true" else "false")

                GodUtils.whiteListStore.putBoolean(AccountManager2.getInstance().userId, whiteListResult)

                refreshPreferenceSummaries()
            }
        } else {
            whiteListPref?.subTitle = "false (Login required)"
        }
    }

    /**
     * Re-reads each displayed value from its store. It is called once at creation and again after
     * each white-list result.
     */
    private fun refreshPreferenceSummaries() {
        refreshAccountRelated()

        ziliPreviewPref?.summary = getZiliPreviewMode()

        abTestGroupPref?.let {
            // Saved groups arrive comma-separated and are shown one per line, so a,b becomes a and
            // b on two lines; with nothing saved the text is empty. onPreferenceChange turns the
            // newlines back into commas.
            val groups = AbTestManager.readSavedGroups()?.split(",")?.toList()?.joinToString("\n") ?: ""
            it.text = groups
            it.summary = groups
            it.F(GodUtils.isGodUser())
            it.H(false)
        }

        // Lists the keys of ABTestEditUtils.openDataMap one per line; onResume repeats this so the
        // summary is current after returning from the screen this entry opens.
        abTestForceOpenPref?.summary = ABTestEditUtils.openDataMap.keys.joinToString("\n")
        abTestForceOpenPref?.F(GodUtils.isGodUser())

        allDataEnablePref?.F(GodUtils.isGodUser())
        // Writes the actual reporting state into this checkbox's backing key and onto the
        // checkbox, so the checkbox shows it. commit() writes synchronously.
        getPrefs().edit()
            .putBoolean("pref_key_all_data_enable", ReportSampling.isReportEnabled())
            .commit()
        allDataEnablePref?.isChecked = ReportSampling.isReportEnabled()

        // The field holds the group as text, which onPreferenceChange trims and parses back to an
        // Int.
        sensorDataGroupPref?.text = "${SenReportConfig.getSensorGroup()}"
        sensorDataGroupPref?.summary = "current is %d".format(SenReportConfig.getSensorGroup())
        sensorDataGroupPref?.F(GodUtils.isGodUser())

        sensorDataGroupPref?.H(false)

        // Shows how many watched ids are recorded; for example, three stored ids display as 3.
        watchedVideoCountPref?.summary = "${VideoWatchedRecorder.getWatchedIds().size}"

        schemeJumpPref?.H(true)

        // Every refresh creates a new subscription and assigns it to dataDisposable. AutoDispose
        // ties each one to this fragment's lifecycle, and results reach DoubleArrayConsumer on the
        // main thread.
        dataDisposable = Observable.create<DoubleArray>(DoubleArrayOnSubscribe)
            .subscribeOn(p.a.a0.a.c)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(DoubleArrayConsumer(this@DeveloperModeFragment))
    }

    /**
     * Shows the internal group label; onPreferenceClick sets the same summary after it changes the
     * stored group.
     */
    private fun refreshAccountRelated() {
        accountGroupPref?.summary = UserGroupHelper.getInternalGroup()

    }


    /**
     * Returning true lets the preference store and show the new value, while false rejects it.
     * Keys that only return true keep their value through the preference itself, which the
     * companion getters then read. Unknown keys are rejected.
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
            "pref_key_dev_collage_preview" -> {
                return true
            }
            "pref_key_no_restrict_tag" -> {
                return true
            }
            "use_new_id" -> {
                // Turning this on requires a stored gaid; without one a toast appears and false
                // keeps the box unchecked. On success the current time is stored as a twelve-digit
                // year-to-minute stamp in the US locale, and turning it off stores an empty
                // string.
                val gaid = if (newValue as Boolean) {
                    if (TextUtils.isEmpty(PrefsHelper.getString("pref_gaid", ""))) {
                        CoroutineUtils.showToast("error! gaid is null")
                        return false
                    }
                    SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Date())
                } else ""
                PrefsHelper.putString("pref_god_gaid_end", gaid)
                return true
            }

            "pref_key_abtest_group" -> {
                val groups = newValue as String
                // Order matters here: the old group keys are unregistered before groupMap is
                // replaced, because after the assignment the old keys are no longer reachable. The
                // newline-separated input is converted back to commas before parsing, then saved
                // and synced.
                AbTestManager.unregisterSuperProperties(AbTestManager.groupMap.keys)
                AbTestManager.groupMap = AbTestManager.parseGroups(newValue.replace("\n", ","))
                AbTestManager.saveGroups(AbTestManager.groupMap)
                AbTestManager.syncGroupProperties()
                preference.summary = groups
                return true
            }
            "app_log_enable" -> {
                return true
            }
            "pref_key_dns_log" -> {
                return true
            }
            "pref_key_ad_enable" -> {
                return true
            }
            "pref_key_sen_data_group" -> {
                // Trims every character up to and including space, and blank input becomes 0; for
                // example, " 7 " stores 7 and "" stores 0. Any other input must be an integer,
                // since toInt throws NumberFormatException otherwise.
                var group = (newValue as String).trim { it <= ' ' }
                if (group.isEmpty()) {
                    group = "0"
                }
                SenReportSampler.prefs.putInt("key_sensor_group", group.toInt())
                val fmt = "current is %s".format(group)
                preference.summary = fmt
                return true
            }
            "pref_key_all_data_enable" -> {
                // Checked stores report group 1 and unchecked stores 99.
                // refreshPreferenceSummaries later sets this checkbox from
                // ReportSampling.isReportEnabled, not from this stored value.
                val group = if (newValue as Boolean) 1 else 99
                SenReportSampler.prefs.putInt("key_report_group", group)
                return true
            }
            "pref_key_sensors_debug" -> {
                return true
            }
            "pref_key_scheme_jump" -> {
                // Only links that start with the expected scheme prefix are opened, with debug as
                // the source; anything else shows a toast. Returning false in both cases means the
                // typed text is never stored.
                val text = newValue as String
                if (text.startsWith("demoapp://client.example")) {
                    DeepLinkHelper.handleLinkWithDefaults(
                        text, fromWhere = "debug")
                } else {
                    CoroutineUtils.showToast("invalid scheme")
                }
                return false
            }
            else -> return false
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // A preference without a key is treated as handled.
        val preferenceKey = preference.key ?: return true
        when (preferenceKey) {
            "pref_key_white_list_status" -> {
                checkWhiteListStatus()
            }
            "pref_key_dev_account_group" -> {
                if (GodUtils.isGodUser()) {
                    val savedGroup = PrefsHelper.getString("pref_account_user_group", "")
                    // Only god users can change this value, and a non-empty stored string must parse
                    // as an integer; an empty one counts as -1, so the first tap saves 0. The group
                    // steps up by one and wraps to 0 past 11, so 11 becomes 12 and is saved as 0.
                    // Non-god users only see the summary refreshed.
                    val group = (if (savedGroup.isEmpty()) -1 else savedGroup.toInt()) + 1
                    PrefsHelper.putString(
                        "pref_account_user_group",
                        (if (group in 0 until 12) group else 0).toString()
                    )
                }
                preference.summary = UserGroupHelper.getInternalGroup()
            }
            "pref_key_abtest_force_open" -> {
                // Opens the route through ARouter; the summary refresh for this entry happens in
                // onResume.
                ARouter.getInstance().build("/app/setting/ab").navigation()
            }
            "pref_key_zili_preview" -> {
                //切换顺序：无变量(跟随服务器) -> force open -> force close -> 无变量

                var newValue = PrefsHelper.getString("pref_god_zili_preview", "")
                // Any unrecognised stored value also resets to empty, so the cycle recovers from
                // arbitrary strings.
                newValue = when (newValue) {
                    "" -> "force open"
                    "force open" -> "force close"
                    "force close" -> ""
                    else -> ""
                }

                PrefsHelper.putString("pref_god_zili_preview", newValue)
                preference.summary = getZiliPreviewMode()
            }
            "pref_key_reboot" -> {
                // Restarts the app: SplashActivity is launched in a fresh task that clears the
                // existing one, then this process is killed. NEW_TASK is required because the
                // start comes from the application context, and CLEAR_TASK only takes effect
                // together with it.
                val act = NewsApplication.getAppContext()
                val intent = Intent(act, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                NewsApplication.getAppContext().startActivity(intent)
                Process.killProcess(Process.myPid())
            }
        }
        // Every click counts as handled, including keys that have no branch above.
        return true
    }

    /**
     * Returns the stored mode, or follow the server when it is empty; the return inside also exits
     * the whole function.
     */
    private fun getZiliPreviewMode(): String {
        return PrefsHelper.getString("pref_god_zili_preview", "").also {
            if (TextUtils.isEmpty(it)) return "follow the server"
        }
    }

    /**
     * Holds the latest subscription from refreshPreferenceSummaries; onDestroy disposes it if it
     * is still active.
     */
    var dataDisposable: Disposable? = null

    override fun onResume() {
        super.onResume()
        abTestForceOpenPref?.summary = ABTestEditUtils.openDataMap.keys.joinToString("\n")

    }

    /**
     * The white-list check starts once the view exists, and runs again on each tap of that entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkWhiteListStatus()
    }

    /**
     * Disposes only the subscription stored last; earlier ones are ended through AutoDispose.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
