/*
 * Resets the shared AdConfig.INSTANCE settings to defaults and then overwrites them from an ad
 * experiment string made of "|"-separated groups of "key=value" items. Groups starting with
 * ad_combination_type are split further on "," and set the combination fields. ad_exp_enable is
 * honoured only when no combination type was parsed. Every group, and every item inside a
 * combination group, also goes through applyAdConfigItem for the shared position, interval,
 * request and user-type keys. The paired AppMethodBeat.i/o calls bracket each method for trace
 * timing, so each return path must close the id it opened.
 */
package app.ad.slide

import app.abtest.RemoteConfigHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object AdExpConfigParser {

    /**
     * 应用广告配置
     *
     * @param adExpStr 广告实验配置字符串，组之间用 "|" 分隔，组内各项用 "," 分隔
     */
    fun applyAdConfig(adExpStr: String?) {
        AppMethodBeat.i(32589)
        // A null or empty string returns before clearAdConfig, so the previously applied
        // configuration stays in place.
        if (adExpStr.isNullOrEmpty()) {
            AppMethodBeat.o(32589)
            return
        }

        // Resetting first means any key missing from this string falls back to a default instead
        // of keeping a value from an earlier call.
        clearAdConfig()

        val groups = adExpStr.split("|")
        if (adExpStr.contains("ad_combination_type")) {
            // 获取广告组合类型
            groups.forEach { str ->
                if (str.startsWith("ad_combination_type")) {
                    AppMethodBeat.i(32598)
                    // Each item's value is read with substring(key.length + 1), skipping the key
                    // and one separator character, so "inter_ad_interval=3" yields "3".
                    val values = str.split(",")
                    values.forEach { item ->
                        when {
                            // Unparseable values fall back to fixed defaults: combination type -1,
                            // non-show position 1, inter-ad interval 1, proportion 0.1f.
                            item.startsWith("ad_combination_type") -> {
                                // ad_combination_type=1
                                AdConfig.INSTANCE.setCombinationType(
                                    item.substring("ad_combination_type".length + 1)
                                        .toIntOrNull() ?: -1
                                )
                            }

                            item.startsWith("non_show_position") -> {
                                // non_show_position=1
                                AdConfig.INSTANCE.setNonShowPosition(
                                    item.substring("non_show_position".length + 1)
                                        .toIntOrNull()
                                        ?: 1
                                )
                            }

                            item.startsWith("inter_ad_interval") -> {
                                // inter_ad_interval=1
                                AdConfig.INSTANCE.setInterAdInterval(
                                    item.substring("inter_ad_interval".length + 1)
                                        .toIntOrNull()
                                        ?: 1
                                )
                            }

                            item.startsWith("inter_ad_proportion") -> {
                                // inter_ad_proportion=0.1
                                AdConfig.INSTANCE.setInterAdProportion(
                                    item.substring("inter_ad_proportion".length + 1)
                                        .toFloatOrNull()
                                        ?: 0.1f
                                )
                            }
                        }
                        // Items inside a combination group reach applyAdConfigItem only here,
                        // because the whole comma-joined group starts with ad_combination_type and
                        // matches none of its keys.
                        applyAdConfigItem(item)
                    }
                    AppMethodBeat.o(32598)
                }
            }
        }
        // getCombinationType() stays -1 when no combination group was given or its value failed to
        // parse. Example: "ad_combination_type=2|ad_exp_enable=true" leaves ad exp disabled, while
        // "ad_exp_enable=true|ad_interval=4" enables it and sets the interval to 4.
        if (adExpStr.contains("ad_exp_enable") && AdConfig.INSTANCE.getCombinationType() == -1) {
            adExpStr.split("|").forEach { str ->
                AppMethodBeat.i(32594)
                // ad_exp_enable=true
                if (str.startsWith("ad_exp_enable")) {
                    // Only the exact text "true" enables it; "TRUE" or "1" gives false.
                    AdConfig.INSTANCE.setAdExpEnable(str.substring("ad_exp_enable".length + 1) == "true")
                }
                AppMethodBeat.o(32594)
                applyAdConfigItem(str)
            }
        } else {
            groups.forEach { applyAdConfigItem(it) }
        }
        AppMethodBeat.o(32589)
    }

    // 重置为默认广告配置
    private fun clearAdConfig() {
        // The first position, interval and request-after-show defaults come from the remote ad
        // style config, so a reset follows whatever that config currently holds.
        AppMethodBeat.i(32610)
        AdConfig.INSTANCE.setAdExpEnable(false)
        AdConfig.INSTANCE.setCombinationType(-1)
        AdConfig.INSTANCE.setNonShowPosition(1)
        AdConfig.INSTANCE.setInterAdInterval(1)
        AdConfig.INSTANCE.setInterAdProportion(0.1f)
        AdConfig.INSTANCE.setFirstPosition(RemoteConfigHelper.getAdStyleConfig().firstPosition)
        AdConfig.INSTANCE.setInterval(RemoteConfigHelper.getAdStyleConfig().adInterval)
        AdConfig.INSTANCE.setRequestAfterShow(RemoteConfigHelper.getAdStyleConfig().requestAfterShow)
        AdConfig.INSTANCE.setUserType("")
        AppMethodBeat.o(32610)
    }

    /**
     * Items matching none of the keys are ignored. A value that fails to parse uses the remote
     * style config value, not the one set before, so "ad_interval=x" restores adInterval from
     * RemoteConfigHelper.
     */
    fun applyAdConfigItem(item: String) {
        AppMethodBeat.i(32606)
        when {
            item.startsWith("ad_first_position") -> {
                // ad_first_position=0
                AdConfig.INSTANCE.setFirstPosition(
                    item.substring("ad_first_position".length + 1)
                        .toIntOrNull() ?: RemoteConfigHelper.getAdStyleConfig().firstPosition
                )
            }

            item.startsWith("ad_interval") -> {
                // ad_interval=4
                AdConfig.INSTANCE.setInterval(
                    item.substring("ad_interval".length + 1)
                        .toIntOrNull() ?: RemoteConfigHelper.getAdStyleConfig().adInterval
                )
            }

            item.startsWith("ad_request_after_show") -> {
                // ad_request_after_show=4
                AdConfig.INSTANCE.setRequestAfterShow(
                    item.substring("ad_request_after_show".length + 1).toIntOrNull()
                        ?: RemoteConfigHelper.getAdStyleConfig().requestAfterShow
                )
            }

            // The user type is stored as raw text, with no parsing or fallback.
            item.startsWith("ad_user_type") -> {
                // ad_user_type=1
                AdConfig.INSTANCE.setUserType(item.substring("ad_user_type".length + 1))
            }
        }
        AppMethodBeat.o(32606)
    }
}
