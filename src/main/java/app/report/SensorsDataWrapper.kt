/*
 * Keeps one process-wide wrapper around the SensorsDataAPI analytics client that fills in its user
 * profile and its super properties, which are attached to every event the client sends later.
 * registerBaseProperties gathers account, locale, retention and device values and registers them
 * as super properties. reportProfile gathers a larger set on a coroutine and sends it with
 * profileSet. onLoginStateChanged keeps a cached login flag; when that flag flips it clears the
 * old data and calls both builders again. The aliases and the single-property helpers all lead
 * into these methods.
 */
package app.report

import android.os.Build
import android.text.TextUtils
import app.account.UserGroupHelper
import app.account.AccountManager2
import account.login.phone.LikeLoginPreference
import account.login.phone.LoginAnalytics
import app.ad.tracking.AdConfig
import app.adjust.AdjustWrapper
import app.applinks.listener.FacebookDeepLink
import app.deeplink.google.GoogleDeepLink
import friend.dialog.FriendHelper
import friend.dialog.FriendPreferences
import app.abtest.DeveloperModeFragment
import app.profile.ProfilePrefs
import app.push2.PushManager
import app.location2.LocationPrefs
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.trace.util.TracedHelpers
import app.user.settings.BirthdayHelper
import app.util.CoroutineUtils
import app.util.DateUtils2
import app.util.NetworkCheckUtil
import app.util.StorageUtils
import app.util.VideoUtils
import app.location.listener.LocationCache
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.alnevia.NewsApplication
import com.alnevia.account.bind.AccountBindInfo
import com.alnevia.serverexperiment.ServerExperimentManager
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.coroutine.CoroutineProvider as AppDispatchers
import app.compat.miui.SystemPropertyReader
import java.util.Date
import java.util.Locale

/**
 * Private constructor: the only instance is built in Holder and reached through the three
 * companion accessors.
 */
class SensorsDataWrapper private constructor() {
    companion object {
        /**
         * Worked out once, when the companion is first loaded, so turning the debug preference on
         * or off takes effect only in a new process.
         */
        private val projectName: String =
            if (isDebugEnabled()) "YOUR_SENSORS_PROJECT_test" else "YOUR_SENSORS_PROJECT"

        /**
         * The URL used when no "sensors_url" preference is stored; the region parameter is always
         * "IN".
         */
        private val defaultUrl: String =
            "https://sa-api.analytics.example/sa?project=" + projectName + "&r=" + toUpperRegion("IN")

        /**
         * Reads the developer-mode preference. Both projectName and debugMode use it, so the test
         * project and debug tracking switch on together.
         */
        private fun isDebugEnabled(): Boolean {
            return DeveloperModeFragment.Companion.getPreferences().getBoolean(
                "pref_key_sensors_debug",
                false
            )
        }

        /**
         * Upper-cases with the default locale, so "in" becomes "IN". An empty string, or any value
         * TextUtils.isEmpty accepts, comes back unchanged.
         */
        fun toUpperRegion(region: String): String {
            var region2: String = region
            if (!TextUtils.isEmpty(region2)) {
                region2 = region2.uppercase(Locale.getDefault())
            }
            return region2
        }

        /**
         * Holder is set up once by the JVM the first time it is used, so getInstance, get and
         * instance all return that one object.
         */
        @JvmStatic
        fun getInstance(): SensorsDataWrapper = Holder.wrapper

        /** The same instance, under the other names callers use. */
        @JvmStatic
        fun get(): SensorsDataWrapper = Holder.wrapper

        @JvmStatic
        fun instance(): SensorsDataWrapper = Holder.wrapper
    }

    var config: SAConfigOptions? = null
    /**
     * DEBUG_AND_TRACK when the developer preference is on, otherwise DEBUG_OFF. It is fixed when
     * the singleton is built.
     */
    @JvmField
    val debugMode: SensorsDataAPI.DebugMode
    /**
     * Gates reportProfile, onLoginStateChanged, registerProperty and unregisterProperty. It is
     * read once at construction and does not change afterwards.
     */
    @JvmField
    val reportEnabled: Boolean
    /** The same switch, under the name other callers read. */
    @JvmField
    val enabled: Boolean
    /**
     * Built on first read and then cached. With no stored URL it falls back to defaultUrl. A
     * stored base U becomes "U?project=" plus projectName plus "&r=IN".
     */
    val serverUrl: String by lazy {
        val url = PrefsHelper.getString("sensors_url", "")
        if (TextUtils.isEmpty(url)) defaultUrl else url + "?project=" + projectName + "&r=" + toUpperRegion(
            "IN"
        )
    }
    /**
     * Start date that registerBaseProperties compares with today's date to get "retention_day".
     */
    @JvmField
    var firstInstallDate: String? = null
    /**
     * Last login state seen. registerBaseProperties sets it, and onLoginStateChanged compares
     * against it to act only when the state changes.
     */
    var isLoggedIn: Boolean = false

    /**
     * enabled copies reportEnabled so both names always give the same value.
     */
    init {
        debugMode = if (isDebugEnabled()) SensorsDataAPI.DebugMode.DEBUG_AND_TRACK else SensorsDataAPI.DebugMode.DEBUG_OFF
        reportEnabled = TracedHelpers.queryGatewayFlag(
            35461, "sensor_report", true,
            35461
        )
        enabled = reportEnabled
    }

    /**
     * Does nothing unless checkValueTypes is true, and a null value always passes. Otherwise only
     * String, Number, Boolean, Date and JSONArray are accepted. For example, a Map throws, and a
     * JSONArray ["a", 1] throws at index 1.
     */
    fun checkValueType(value: Any?) {
        var i = 0
        if (this.checkValueTypes && value != null) {
            if (!(value is String || value is Number || value is Boolean || value is JSONArray || value is Date)) {
                throw IllegalArgumentException("value = " + value + ", not a Number/String/Boolean/JSONArray/Date type !")
            } else if (value is JSONArray) {
                val array = value as JSONArray?
                val length = array!!.length()
                // Walks the array in order and stops at the first element that is not a String. An
                // empty array passes.
                while (i < length) {
                    if ((array.opt(i) as Any?) !is String) {
                        throw IllegalArgumentException(
                            "value [ " + value + "] is a JSONArray, all elements must be String, found element [index = " + i + ", value = " + array.opt(
                                i
                            ) + "]"
                        )
                    }
                    i++
                }
            }
        }
    }

    /**
     * Off by default, which turns checkValueType into a no-op.
     */
    var checkValueTypes: Boolean = false

    /**
     * Maps the account's user-type string to a numeric creator code, for example "PUGC" gives 2.
     * Any other string, or null, gives null, and callers then leave out the creator fields.
     */
    fun getCreatorType(): Int? {
        val typeName = AccountManager2.INSTANCE.userType
        if (TextUtils.equals("None", typeName)) {
            return 3
        }
        if (TextUtils.equals("UGC", typeName)) {
            return 1
        }
        if (TextUtils.equals("PUGC", typeName)) {
            return 2
        }
        if (TextUtils.equals("PGC", typeName)) {
            return 0
        }
        if (TextUtils.equals("moved", typeName)) {
            return 4
        }
        return null
    }

    /**
     * The whole profile is built off the caller's thread and sent in one profileSet call at the
     * end. If anything throws a JSONException, nothing is sent.
     */
    fun reportProfile() {
        if (reportEnabled) {
            AppDispatchers.scope().launch {
                LogRecorder.d(
                    4,
                    "SensorsDataWrapper",
                    "profileSet"
                )
                try {
                    // The server experiment entries are copied in first. Every later put with the
                    // same key overwrites an experiment value.
                    val experiments =
                        ServerExperimentManager.experiments
                    val serverProfilePrefix: JSONObject
                    if (experiments == null || experiments.isEmpty()) {
                        serverProfilePrefix = JSONObject()
                    } else {
                        serverProfilePrefix = JSONObject(experiments)
                    }
                    val session = AccountManager2.INSTANCE
                    // Account fields are added only for a logged-in session whose accountInfo is
                    // not null. Otherwise the profile has no account keys.
                    if (session.isLoggedIn) {
                        val info = session.accountInfo
                        if (info != null) {
                            serverProfilePrefix.put("account", info.nickName)
                            val loginType = info.accountType
                            // Account type codes: 2 gives "Facebook", 1 gives "Google", 4 gives
                            // "Phone", and any other code gives "Unknown".
                            serverProfilePrefix.put(
                                "account_source",
                                when (loginType) {
                                    2 -> "Facebook"
                                    1 -> "Google"
                                    4 -> "Phone"
                                    else -> "Unknown"
                                }
                            )
                            // With org.json on Android, putting a null value removes the key. A
                            // null icon URL therefore leaves "avatar_url" out, while the fields
                            // below use ?: "" so they are always present.
                            serverProfilePrefix.put("avatar_url", info.iconUrl)
                            serverProfilePrefix.put(
                                "login_channel",
                                LoginAnalytics.platformName(loginType)
                            )
                            serverProfilePrefix.put("nickname", info.nickName ?: "")
                            serverProfilePrefix.put("ppid", info.ppId ?: "")
                            serverProfilePrefix.put("introduction", info.introduction ?: "")
                            serverProfilePrefix.put("email", info.email ?: "")
                            serverProfilePrefix.put("phone", info.phone ?: "")
                            // The creator level is sent only together with a known creator type.
                            val creatorType = getCreatorType()
                            if (creatorType != null) {
                                serverProfilePrefix.put("creator_type", creatorType.toString())
                                serverProfilePrefix.put(
                                    "creator_level",
                                    info.level.toString()
                                )
                            }
                            // Either bind entry can be missing; its title then becomes an empty
                            // string rather than dropping the key.
                            val bindInfos = info.accountBindInfos
                            if (bindInfos != null) {
                                serverProfilePrefix.put(
                                    "profile_ins",
                                    bindInfos[AccountBindInfo.INS_TYPE]?.title ?: ""
                                )
                                serverProfilePrefix.put(
                                    "profile_youtube",
                                    bindInfos[AccountBindInfo.YOUTUBE_TYPE]?.title ?: ""
                                )
                            }

                        }
                    }
                    // From here on the keys are added whether or not the user is logged in.
                    serverProfilePrefix.put(
                        "region",
                        toUpperRegion("IN")
                    )
                    serverProfilePrefix.put(
                        "language",
                        toUpperRegion(LanguageSettings.getLanguageList())
                    )
                    serverProfilePrefix.put(
                        "account_group",
                        UserGroupHelper.internalGroup
                    )
                    serverProfilePrefix.put(
                        "firstOpen",
                        PrefsHelper.getString("key_first_start_source", "direct")
                    )
                    serverProfilePrefix.put(
                        "ad_user",
                        AdConfig.getAdUserType()
                    )
                    serverProfilePrefix.put(
                        "ad_source",
                        PrefsHelper.getString("key_fb_ad_source", "")
                    )
                    serverProfilePrefix.put(
                        "ad_location_state",
                        GoogleDeepLink.locationState
                    )
                    serverProfilePrefix.put(
                        "ad_location_city",
                        GoogleDeepLink.locationCity
                    )
                    serverProfilePrefix.put("interest_tag", FacebookDeepLink.getUserTag())
                    serverProfilePrefix.put(
                        "campaign",
                        PrefsHelper.getString("key_attr_campaign", "")
                    )
                    serverProfilePrefix.put("ad_set", PrefsHelper.getString("key_attr_adset", ""))
                    serverProfilePrefix.put("ad", PrefsHelper.getString("key_attr_ad", ""))
                    serverProfilePrefix.put(
                        "promotion_channel",
                        AdjustWrapper.getAttributionChannel()
                    )
                    serverProfilePrefix.put("state", LocationPrefs.getProvince())
                    serverProfilePrefix.put("city", LocationPrefs.getCity())
                    serverProfilePrefix.put(
                        "operator",
                        LocationPrefs.prefs.getString("loc_carrier", "")
                    )
                    // Each address field that is null is dropped from the profile by the
                    // null-removal rule above.
                    val address = LocationCache.buildSavedAddress()
                    serverProfilePrefix.put("location_countryName", address.countryName)
                    serverProfilePrefix.put("location_admin", address.adminArea)
                    serverProfilePrefix.put("location_subAdmin", address.subAdminArea)
                    serverProfilePrefix.put("location_locality", address.locality)
                    serverProfilePrefix.put("location_thoroughfare", address.thoroughfare)
                    serverProfilePrefix.put("location_feature", address.featureName)
                    // Sends an empty string when the token is null or empty, so "oppo_reg" is
                    // always present.
                    val token = PushManager.token
                    if (TextUtils.isEmpty(token)) {
                        serverProfilePrefix.put("oppo_reg", "")
                    } else {
                        serverProfilePrefix.put("oppo_reg", token)
                    }
                    serverProfilePrefix.put(
                        "product_board",
                        SystemPropertyReader.getSystemProperty("ro.board.platform", "")
                    )
                    serverProfilePrefix.put(
                        "device_ram",
                        StorageUtils.getMemoryTier(NewsApplication.context)
                    )
                    serverProfilePrefix.put(
                        "device_rom",
                        StorageUtils.getStorageTier(NewsApplication.context)
                    )
                    // Falls back to "none" when the big-data language is empty. The getter is
                    // called again for the non-empty case.
                    serverProfilePrefix.put(
                        "userLanguage",
                        if (TextUtils.isEmpty(
                                LanguageSettings.getInstance().getUserLanguageBigData()
                            )
                        ) "none" else LanguageSettings.getInstance().getUserLanguageBigData()
                    )
                    serverProfilePrefix.put(
                        "like_login",
                        LikeLoginPreference.isLikeLogin()
                    )
                    serverProfilePrefix.put(
                        "profile_age",
                        BirthdayHelper.stripDashes(ProfilePrefs.INSTANCE.getBirthday())
                    )
                    serverProfilePrefix.put(
                        "profile_gender",
                        ProfilePrefs.INSTANCE.getGender()
                    )
                    // -1 means the friend status is unknown, and the key is then left out.
                    val haveFriend = FriendPreferences.haveFriendStatus
                    if (-1 != haveFriend) {
                        serverProfilePrefix.put("have_friend", haveFriend)
                    }
                    // Sent only for counts of 0 or more, so 0 is reported but -1 is not.
                    val recommendFriendCount = FriendHelper.recommendCount
                    if (recommendFriendCount > -1) {
                        serverProfilePrefix.put("potential_friend_size", recommendFriendCount)
                    }
                    val isSupportHard = VideoUtils.isHardEnabled
                    val isSupportSoft = VideoUtils.isSoftEnabled
                    // Trace: hard and soft gives "both"; hard only gives "hard_only". After those
                    // two cases hard is false, so the third test reduces to "soft is false", which
                    // gives "neither"; soft only gives "soft_only".
                    serverProfilePrefix.put(
                        "h265_decoder",
                        if (isSupportHard && isSupportSoft) "both" else if (isSupportHard && !isSupportSoft) "hard_only" else if (isSupportHard || !isSupportSoft) "neither" else "soft_only"
                    )
                    // Sent only after every put has succeeded.
                    SensorsDataAPI.sharedInstance().profileSet(serverProfilePrefix)
                } catch (e: JSONException) {
                    // The exception is only printed, so the profile update for this call is lost.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Acts only when the session's login state differs from the cached flag, so repeated calls
     * with no change do nothing.
     */
    fun onLoginStateChanged() {
        if (reportEnabled) {
            val session = AccountManager2.INSTANCE
            val loggedIn = session.isLoggedIn
            if (this.isLoggedIn != loggedIn) {
                this.isLoggedIn = loggedIn
                // On logout the server profile and all super properties are cleared first, so
                // values from the old account are not kept when the new set is registered.
                if (!loggedIn) {
                    SensorsDataAPI.sharedInstance().profileDelete()
                    SensorsDataAPI.sharedInstance().clearSuperProperties()
                }
                // This also stores the new login state. Super properties go first, then the
                // profile.
                registerBaseProperties()
                reportProfile()
            }
        }
    }

    /**
     * Unlike the methods that check reportEnabled, this one always builds and registers its
     * properties. It also updates the cached login flag.
     */
    fun registerBaseProperties() {
        try {
            val properties = JSONObject()
            val s = Build.VERSION.INCREMENTAL
            properties.put("miui_version", s)
            val session = AccountManager2.INSTANCE
            this.isLoggedIn = session.isLoggedIn
            properties.put("login_status", if (this.isLoggedIn) 1 else 0)
            properties.put("region", toUpperRegion("IN"))
            properties.put(
                "language",
                toUpperRegion(LanguageSettings.getLanguageList())
            )
            // Days between firstInstallDate and today, as worked out by DateUtils2.
            properties.put(
                "retention_day",
                DateUtils2.daysBetweenDates(
                    this.firstInstallDate,
                    DateUtils2.getTodayDate()
                )
            )
            properties.put("daily_source", DailyLaunchHelper.getDailyEnterWay())
            properties.put("eid", PrefsHelper.getString("pref_profile_eid", ""))
            properties.put("download_source", AdjustWrapper.getAttributionChannel())
            // The network state is captured when this method runs. It is not updated per event
            // unless the method is called again.
            properties.put("net_available", NetworkCheckUtil.hasNetwork())
            properties.put("version_code", 20230112)
            properties.put(
                "display_mode",
                if (NewsApplication.context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 1 else 0
            )
            // Creator fields need both a known creator type and account info. A login check is not
            // required here, unlike the block below.
            val creatorType = getCreatorType()
            if (creatorType != null) {
                val info = session.accountInfo
                if (info != null) {
                    properties.put("creator_type", creatorType.toString())
                    properties.put("creator_level", info.level.toString())
                }
            }
            // These counters become super properties only while logged in. After a logout,
            // onLoginStateChanged clears them first.
            if (session.isLoggedIn) {
                val info = session.accountInfo
                if (info != null) {
                    properties.put("followStatus", info.followStatus.toString())
                    properties.put("followCount", info.followCount.toString())
                    properties.put("fansCount", info.fansCount.toString())
                    properties.put("likeCount", info.likedCount.toString())
                    properties.put("awsBirthday", info.awsBirthday ?: "")
                    properties.put("awsGender", info.awsGender.toString())
                    properties.put("ageThreshold", info.awsAgeThreshold.toString())
                    properties.put("points", info.points.toString())
                }
            }
            // Merged into the properties already registered, so keys that were not rebuilt this
            // time keep their earlier values.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /*
     * The same operations under the names other callers use: the login-state sync, the refresh of
     * the super properties (after config, location, push or experiment changes), the profile
     * upload and single properties.
     */
    fun syncLoginState() = onLoginStateChanged()

    fun refreshSuperProperties() = registerBaseProperties()

    fun registerCommonProperties() = registerBaseProperties()

    fun refreshConfig() = registerBaseProperties()

    fun refresh() = registerBaseProperties()

    fun refreshProperties() = registerBaseProperties()

    fun refreshPushState() = registerBaseProperties()

    fun profileSet2() = reportProfile()

    /** After the install referrer stored the first-start source: the profile carries it (firstOpen). */
    fun onFirstStart() = reportProfile()

    /**
     * Boxes the Int and sends it down the same single-key path as the other helpers.
     */
    fun setInt(key: String?, value: Int) = registerProperty(key, value)

    fun setCommonProperty(key: String?, value: Any?) = registerProperty(key, value)

    fun registerSuperProperty(key: String?, value: Any?) = registerProperty(key, value)

    /**
     * Registers one key as a super property, merged with the existing ones. A null key makes put
     * throw, which is caught and logged. A null value leaves the object empty, so nothing changes.
     */
    fun registerProperty(key: String?, value: Any?) {
        if (reportEnabled) {
            try {
                val properties = JSONObject()
                properties.put(key, value)
                SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
            } catch (e: JSONException) {
                LogRecorder.d(
                    6,
                    "SensorsDataWrapper",
                    "registerSuperProperty$e"
                )
            }
        }
    }

    /**
     * Empty keys are skipped. Any exception from the client is logged and not rethrown.
     */
    fun unregisterProperty(key: String) {
        if (reportEnabled && !TextUtils.isEmpty(key)) {
            try {
                SensorsDataAPI.sharedInstance().unregisterSuperProperty(key)
            } catch (e: java.lang.Exception) {
                LogRecorder.d(
                    6,
                    "SensorsDataWrapper",
                    TracedHelpers.concatStringException(
                        "unregisterSuperProperty ",
                        e
                    )
                )
            }
        }
    }

    /**
     * Holder's single instance is built on first access, not when the outer class loads.
     */
    private object Holder {
        val wrapper: SensorsDataWrapper = SensorsDataWrapper()
    }

    /** The reporting switch under the names the report settings' callers read. */
    val realtime: Boolean
        get() = reportEnabled

    /**
     * Another read-only alias of reportEnabled. It has no separate setting.
     */
    val uploadImmediately: Boolean
        get() = reportEnabled
}
