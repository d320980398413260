/*
 * Reads the ad settings kept in the ad_server_config preference store and turns them into yes/no
 * answers for the ad code. Each getter reads the store again on every call, so a value written to
 * the store later takes effect on the next call with no refresh here.
 */
package app.ad.tracking

import app.ad.nativead.AdStrategyGate
import com.tencent.matrix.trace.core.AppMethodBeat

import app.trace.util.TracedHelpers
import app.util.PrefStore
import app.util4.JsonUtils

/**
 * AD配置类
 */
object AdConfig {
    /**
     * Created on first use and then shared by every getter below and by getRemoteParams.
     */
    val preferences: PrefStore by lazy {
        TracedHelpers.newPrefStore(41633, 41627, "ad_server_config", 41627, 41633)
    }

    /** The ad experiment's stored params ("ad_interval", "inter_ad_proportion" …), in ad_server_config. */
    fun getRemoteParams(): PrefStore = preferences

    // 获取广告配合类型
    fun getAdCombinationType(): Int {
        AppMethodBeat.i(41639)
        val type = preferences.getInt("ad_combination_type", -1)
        AppMethodBeat.o(41639)
        return type
    }

    /**
     * True for combination type 1, 0 or -1 (unset). For example, type 2 gives false.
     */
    fun isCombinationDefault(): Boolean {
        AppMethodBeat.i(41722)
        val result =
            (getAdCombinationType() == 1 || getAdCombinationType() == 0 || getAdCombinationType() == -1).also {
                AppMethodBeat.o(41722)
            }
        return result
    }

    /**
     * An unset type (-1) defers to AdStrategyGate. Otherwise this is true only for 2 or 0, so type
     * 0 counts as both default and native.
     */
    fun isCombinationNative(): Boolean {
        AppMethodBeat.i(41726)
        val result =
            (if (getAdCombinationType() == -1) AdStrategyGate.isStrategyEnabled() else getAdCombinationType() == 2 || getAdCombinationType() == 0).also {
                AppMethodBeat.o(41726)
            }
        return result
    }

    // 必须恰好配置两个地址，否则使用默认地址
    fun getMintInitUrls(): List<String> {
        AppMethodBeat.i(41734)
        // A stored list with any count other than two falls back to defaultUrls.
        val list = JsonUtils.parseList(
            preferences.getString("mint_init_urls", null),
            String::class.java
        ).takeIf { it.size == 2 } ?: defaultUrls
        AppMethodBeat.o(41734)
        return list
    }

    private val defaultUrls: List<String> by lazy {
        arrayListOf(
            "https://video.app-cdn.example/973318545242767362343b98eae8c082.0p",
            "https://video.app-cdn.example/887281391046062082c12d10afd0bda8.0p"
        )
    }

    fun getAdUserType(): String {
        AppMethodBeat.i(41684)
        val userType = preferences.getString("ad_user_type", "")
        AppMethodBeat.o(41684)
        return userType
    }

    fun shouldShowInterAd(): Boolean {
        AppMethodBeat.i(41730)
        // Both keys default to 1 when missing, so the inter ad shows only when both are stored as
        // 0 and the combination type is not 1, 0 or -1.
        val result =
            (!isCombinationDefault() && preferences.getInt("inter_ad_interval", 1) == 0 && preferences.getInt(
                "non_show_position",
                1
            ) == 0).also {
                AppMethodBeat.o(41730)
            }
        return result
    }
}
