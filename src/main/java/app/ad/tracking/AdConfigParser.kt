/*
 * Parses a remote ad config string of "|"-separated segments into AdConfig.preferences.
 * applyRemoteConfig first resets the managed keys to defaults, then reads a combination segment
 * whose comma-separated parts carry their own keys, then the top-level segments. applyConfigEntry
 * handles the position, interval, request and user-type keys in both passes. Each value follows
 * its key after one separator character, and a value that fails to parse falls back to the default
 * the reset wrote.
 */
package app.ad.tracking

import app.abtest.RemoteConfigHelper

object AdConfigParser {
    fun applyRemoteConfig(adConfig: String?) {
        // A null or empty config returns before the reset, so the previously stored values stay in
        // place.
        if (adConfig.isNullOrEmpty()) return
        resetAdConfig()
        val adConfigArray = adConfig.split("|")
        if (adConfig.contains("ad_combination_type")) {
            for (conf1 in adConfigArray) {
                if (!conf1.startsWith("ad_combination_type")) continue
                for (conf2 in conf1.split(",")) {
                    if (conf2.startsWith("ad_combination_type")) {
                        // Offset 20 is the 19-character key plus one separator, so
                        // "ad_combination_type=2" stores 2; a non-numeric value stores -1.
                        AdConfig.preferences.putInt(
                            "ad_combination_type", conf2.substring(20).toIntOrNull() ?: -1
                        )
                    } else if (conf2.startsWith("non_show_position")) {
                        AdConfig.preferences.putInt(
                            "non_show_position", conf2.substring(18).toIntOrNull() ?: 1
                        )
                    } else if (conf2.startsWith("inter_ad_interval")) {
                        AdConfig.preferences.putInt(
                            "inter_ad_interval", conf2.substring(18).toIntOrNull() ?: 1
                        )
                    } else if (conf2.startsWith("inter_ad_proportion")) {
                        AdConfig.preferences.putFloat(
                            "inter_ad_proportion", conf2.substring(20).toFloatOrNull() ?: 0.1f
                        )
                    }
                    // Every part of the combination segment also goes through applyConfigEntry, so
                    // position, interval, request and user-type keys inside it are applied here
                    // too.
                    applyConfigEntry(conf2)
                }
            }
        }
        // Whenever adCombinationType is not -1, ad_exp_enable is ignored; the top-level position
        // and interval entries are applied either way.
        if (adConfig.contains("ad_exp_enable") && AdConfig.getAdCombinationType() == -1) {
            for (conf in adConfigArray) {
                if (conf.startsWith("ad_exp_enable")) {
                    // Only the exact text "true" after the 13-character key and its separator
                    // enables the experiment; anything else stores false.
                    AdConfig.preferences.putBoolean(
                        "ad_exp_enable", conf.substring(14) == "true"
                    )
                }
                applyConfigEntry(conf)
            }
        } else {
            for (conf in adConfigArray) applyConfigEntry(conf)
        }
    }

    // Restores the stored ad settings to their defaults before a new config is applied
    private fun resetAdConfig() {
        AdConfig.preferences.putBoolean("ad_exp_enable", false)
        AdConfig.preferences.putInt("ad_combination_type", -1)
        AdConfig.preferences.putInt("non_show_position", 1)
        AdConfig.preferences.putInt("inter_ad_interval", 1)
        AdConfig.preferences.putFloat("inter_ad_proportion", 0.1f)
        // The position, interval and request-after-show defaults come from the remote ad style
        // config rather than fixed numbers.
        AdConfig.preferences.putInt(
            "ad_first_position", RemoteConfigHelper.getAdStyleConfig().firstPosition
        )
        AdConfig.preferences.putInt(
            "ad_interval", RemoteConfigHelper.getAdStyleConfig().adInterval
        )
        AdConfig.preferences.putInt(
            "ad_request_after_show", RemoteConfigHelper.getAdStyleConfig().requestAfterShow
        )
        AdConfig.preferences.putString("ad_user_type", "")
    }

    fun applyConfigEntry(entry: String) {
        if (entry.startsWith("ad_first_position")) {
            AdConfig.preferences.putInt(
                "ad_first_position", entry.substring(18).toIntOrNull()
                    ?: RemoteConfigHelper.getAdStyleConfig().firstPosition
            )
        } else if (entry.startsWith("ad_interval")) {
            // For example "ad_interval=5" stores 5, while "ad_interval=x" falls back to the style
            // config's adInterval.
            AdConfig.preferences.putInt(
                "ad_interval",
                entry.substring(12).toIntOrNull() ?: RemoteConfigHelper.getAdStyleConfig().adInterval
            )
        } else if (entry.startsWith("ad_request_after_show")) {
            AdConfig.preferences.putInt(
                "ad_request_after_show", entry.substring(22).toIntOrNull()
                    ?: RemoteConfigHelper.getAdStyleConfig().requestAfterShow
            )
        } else if (entry.startsWith("ad_user_type")) {
            // The user type is stored as raw text, with no parsing.
            AdConfig.preferences.putString("ad_user_type", entry.substring(13))
        }
    }
}
